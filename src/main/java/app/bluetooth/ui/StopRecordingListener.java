/*
 * Stops the current sound recording on click by calling
 * SoundRecorder.SoundRecordUtils.stopRecording with the host MainActivity and a null second
 * argument. Nothing is stopped when the fragment's host is not a MainActivity.
 */
package app.bluetooth.ui;

import android.view.View;

import com.fenverex.amazfitbipbuttonmaster.HomeFragment;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.SoundRecorder;

public final class StopRecordingListener implements View.OnClickListener {
    public final HomeFragment owner;

    public StopRecordingListener(HomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        int defaultValue = HomeFragment.defaultValue;
        HomeFragment fragment = this.owner;
        // requireContext runs before the host check, so it happens even when the host is not a MainActivity.
        fragment.requireContext();
        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }

        // A detached fragment never reaches this point, since requireContext above throws
        // IllegalStateException when no context is attached.
        if (activity != null) {
            Long[] recordTimeOptions = SoundRecorder.recordTimeOptions;
            SoundRecorder.SoundRecordUtils.stopRecording(activity, null);
        }

    }
}
