/*
 * Applies the direct-notification switch: when the fragment sits in MainActivity with a bound
 * service, it sets the static AlertNotifier.alertEnabled flag and saves isChecked under
 * use_direct_notification in the click preferences. Without a host activity or service, the switch
 * changes nothing.
 */
package app.bluetooth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.fenverex.amazfitbipbuttonmaster.AlertNotifier;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

public final class DirectNotificationListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment owner;

    public DirectNotificationListener(SettingFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int defaultPosition = SettingFragment.DEFAULT_POSITION;
        SettingFragment fragment = this.owner;
        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
        boolean isMainActivity = host instanceof MainActivity;
        MainActivity activity;
        if (isMainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }

        if (activity != null) {
            // The bound service serves only as a Context for the preferences; the flag is static,
            // yet it is still left alone when no service is bound.
            Context context = activity.mBindedService;
            if (context != null) {
                AlertNotifier.alertEnabled = isChecked;
                SharedPreferences prefs = context.getSharedPreferences("click", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("use_direct_notification", isChecked);
                editor.apply();
            }
        }
    }
}
