package app.bluetooth.ui;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * Result of a single runtime-permission request registered by MainActivity; it only logs the
 * answer.
 */
public final class PermissionRequestCallback implements ActivityResultCallback<Boolean> {

    public final MainActivity activity;

    public PermissionRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        Log.d("MainActivity", "Permission granted : " + granted);
    }
}
