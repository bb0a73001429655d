/*
 * Dialog button handler that opens the system notification-listener settings screen through the
 * fragment's launcher, then closes the dialog.
 */
package app.bluetooth.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenverex.amazfitbipbuttonmaster.HomeFragment;

public final class NotificationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final HomeFragment owner;

    public NotificationSettingsDialogListener(HomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = HomeFragment.defaultValue;
        HomeFragment fragment = this.owner;
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Every button launches the same intent, since which is never checked; the result arrives
        // through the callback registered with overlayPermissionLauncher.
        fragment.overlayPermissionLauncher.launch(intent);
        dialog.dismiss();
    }
}
