/*
 * Sends the intent chosen in the fourth spinner: when the selected item is a SendIntentAction, its
 * label goes to ButtonUtils.sendIntent together with the bound service's button controller. The
 * controller lookup goes through the host MainActivity and then its service, and falls back to
 * null at either step, so sendIntent is still called, with a null controller. Items of another
 * type, or no selection, skip the call entirely.
 */
package app.bluetooth.ui;

import android.view.View;

import com.fenverex.amazfitbipbuttonmaster.AmazfitBipButtonService;
import com.fenverex.amazfitbipbuttonmaster.BtButtonController;
import com.fenverex.amazfitbipbuttonmaster.ButtonFunctionManager;
import com.fenverex.amazfitbipbuttonmaster.ButtonUtils;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

import app.databinding.BaseSettingsBinding;

public final class ServiceSettingsClickListener implements View.OnClickListener {
    public final SettingFragment owner;

    public ServiceSettingsClickListener(SettingFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        int defaultPosition = SettingFragment.DEFAULT_POSITION;
        SettingFragment fragment = this.owner;

        SettingFragment.SendIntentAction currentAction;
        BaseSettingsBinding binding = fragment.binding;
        BtButtonController controller = null;
        // getSelectedItem gives null when nothing is selected; null fails the instanceof test and
        // so ends the handler.
        Object selectedItem = binding.fourthSpinner.getSelectedItem();
        if (selectedItem instanceof SettingFragment.SendIntentAction) {
            currentAction = (SettingFragment.SendIntentAction) selectedItem;
        } else {
            currentAction = null;
        }
        if (currentAction != null) {
            androidx.fragment.app.FragmentActivity host = fragment.getActivity();
            MainActivity activity = null;
            if (host instanceof MainActivity) {
                activity = (MainActivity) host;
            }

            if (activity != null) {
                AmazfitBipButtonService service = activity.mBindedService;
                if (service != null) {
                    controller = service.getButtonController();
                }
            }

            ButtonUtils.INSTANCE.sendIntent(fragment.requireContext(), currentAction.getLabel(), controller);
        }
    }
}
