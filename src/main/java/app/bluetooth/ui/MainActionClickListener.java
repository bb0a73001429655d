/*
 * Handles a click by asking the host MainActivity to connect a device, passing null as the
 * argument; clicks do nothing when the fragment is detached or hosted elsewhere.
 */
package app.bluetooth.ui;

import android.view.View;

import com.fenverex.amazfitbipbuttonmaster.HomeFragment;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;

public final class MainActionClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public MainActionClickListener(HomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        int defaultValue = HomeFragment.defaultValue;
        HomeFragment fragment = this.owner;
        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }

        // This early return also covers a detached fragment, since getActivity then gives null.
        if (activity == null) {
            return;
        }

        activity.connectDevice(null);
    }
}
