/*
 * Writes the ignore-first switch into the bound service's button state as its longPress flag and
 * saves it under ignore_first in the click preferences, doing both only when the fragment's host
 * is MainActivity with a bound service. A detached fragment gets a null activity, which fails the
 * instanceof test, so the change is then dropped.
 */
package app.bluetooth.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.fenverex.amazfitbipbuttonmaster.AmazfitBipButtonService;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

public final class IgnoreFirstListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment owner;

    public IgnoreFirstListener(SettingFragment owner) {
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
            AmazfitBipButtonService service = activity.mBindedService;
            if (service != null) {
                service.getButtonController().buttonState.longPress = isChecked;
                SharedPreferences prefs = service.getSharedPreferences("click", 0);
                SharedPreferences.Editor editor = prefs.edit();
                // The stored value is read back from the longPress field just set, so preference
                // and state stay equal.
                editor.putBoolean("ignore_first", service.getButtonController().buttonState.longPress);
                editor.apply();
            }
        }
    }
}
