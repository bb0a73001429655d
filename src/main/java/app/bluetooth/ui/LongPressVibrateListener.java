/*
 * Turns the long-press vibration switch into the button state's vibrateEnabled flag and persists
 * it under vib_longpress in the click preferences. Both steps run only when the fragment is
 * attached to MainActivity and that activity has a bound service; otherwise the toggle has no
 * effect and nothing is saved.
 */
package app.bluetooth.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.fenverex.amazfitbipbuttonmaster.AmazfitBipButtonService;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

public final class LongPressVibrateListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment owner;

    public LongPressVibrateListener(SettingFragment owner) {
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
                service.getButtonController().buttonState.vibrateEnabled = isChecked;
                SharedPreferences prefs = service.getSharedPreferences("click", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("vib_longpress", service.getButtonController().buttonState.vibrateEnabled);
                // apply() writes asynchronously, so the in-memory flag takes effect at once while
                // the disk write may finish later.
                editor.apply();
            }
        }
    }
}
