/*
 * A function reference that runs when a binding is chosen. It checks whether this app is an
 * enabled notification listener and, if not, shows a dialog that cannot be dismissed by back or
 * outside touch, whose Ok button is handled by NotificationSettingsDialogListener. The enabled
 * listeners come from the secure setting "enabled_notification_listeners", a colon-separated list
 * of flattened component names, reduced to a set of package names. The set and the raw string are
 * cached together in static fields of NotificationListeners under its lock, so concurrent callers
 * see a matching pair.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import notify.NotificationListeners;
import app.bluetooth.ui.NotificationSettingsDialogListener;

import java.util.HashSet;

public final class MusicTitleSelectedRef extends FunctionReferenceImpl implements Function1 {
    public MusicTitleSelectedRef(Object obj) {
        super(1, obj, HomeFragment.class, "onMusicTitleSelected", "onMusicTitleSelected(Lcom/fenverex/amazfitbipbuttonmaster/ButtonFunctionManager$CmdAction;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        ButtonFunctionManager.CmdAction cmdAction = (ButtonFunctionManager.CmdAction) obj;
        Intrinsics.checkNotNullParameter(cmdAction, "p0");
        final HomeFragment homeFragment = (HomeFragment) this.receiver;
        int defaultValue = HomeFragment.defaultValue;
        Context context = homeFragment.requireContext();
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        HashSet enabledPackages;
        // Re-parse the enabled listener packages only when the setting has changed
        synchronized (NotificationListeners.lock) {
            // A null setting leaves the cached set as it was.
            if (enabledListeners != null && !enabledListeners.equals(NotificationListeners.enabledSetting)) {
                // The limit -1 keeps empty trailing pieces. Those, and any piece without a "/",
                // fail unflattenFromString and are skipped; for example "a/.X:b/.Y" yields {a, b}.
                String[] components = enabledListeners.split(":", -1);
                HashSet packages = new HashSet<>(components.length);
                for (String component : components) {
                    ComponentName name = ComponentName.unflattenFromString(component);
                    if (name != null) {
                        packages.add(name.getPackageName());
                    }
                }
                NotificationListeners.enabledPackages = packages;
                NotificationListeners.enabledSetting = enabledListeners;
            }
            enabledPackages = NotificationListeners.enabledPackages;
        }
        // The check is by package name, so any enabled listener component of this package counts.
        if (!enabledPackages.contains(homeFragment.requireContext().getPackageName())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(homeFragment.requireContext());
            builder.setTitle(R.string.title_music_title);
            builder.setMessage(R.string.msg_music_title);
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new NotificationSettingsDialogListener(homeFragment));
            builder.show();
        }
        return Unit.INSTANCE;
    }
}
