/*
 * On click, asks the hosting MainActivity to show its device chooser; the click is ignored when
 * the fragment is detached or hosted by another activity.
 */
package app.bluetooth.ui;

import android.view.View;

import com.fenverex.amazfitbipbuttonmaster.HomeFragment;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;

public final class SecondaryClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public SecondaryClickListener(HomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        int defaultValue = HomeFragment.defaultValue;
        HomeFragment fragment = this.owner;
        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
        MainActivity activity;
        // getActivity gives null once detached, and null fails instanceof, so this one test covers
        // both cases.
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }

        if (activity != null) {
            activity.showDeviceChooser();
        }
    }
}
