package app.storage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.PreferenceManager;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * Result of the folder picker (ACTION_OPEN_DOCUMENT_TREE): keeps access to the chosen tree and
 * stores its URI under "SoundRecordFolderUri", where SoundRecordUtils.getFolderUri reads it.
 */
public final class FolderSelectCallback implements ActivityResultCallback<ActivityResult> {

    public final MainActivity activity;

    public FolderSelectCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled picker leaves the stored folder as it was.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The grant would end with the process unless it is persisted.
        activity.getContentResolver().takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("SoundRecordFolderUri", uri.toString()).apply();
    }
}
