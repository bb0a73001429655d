package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the overlay permission settings page. Nothing is read from it: the permission is
 * checked again when it is next needed.
 */
public final class OverlayPermissionCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
