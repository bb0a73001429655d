/*
 * Copies the first volume slider's progress into the bound service's ButtonFunctionManager as
 * volumeSetting1 and stores it under "volume_setting_1" in the "music_play" preferences, beside
 * the second volume and the feedback mode.
 */
package app.bluetooth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.fenverex.amazfitbipbuttonmaster.AmazfitBipButtonService;
import com.fenverex.amazfitbipbuttonmaster.ButtonFunctionManager;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

/**
 * 첫 번째 볼륨(volumeSetting1) 슬라이더 리스너.
 *
 * <p>시크바 진행률을 서비스 컨트롤러의 volumeSetting1 에 실시간 반영하고 SharedPreferences 에도 저장한다.
 */
public final class VolumeSeekListener1 implements SeekBar.OnSeekBarChangeListener {

    public final SettingFragment fragment;

    public VolumeSeekListener1(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Neither touch callback needs work, because each progress change is already applied as it
     * happens.
     */
    @Override public final void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public final void onStopTrackingTouch(SeekBar seekBar) { }

    /**
     * fromUser is ignored, so a progress set from code is saved just like a drag, and a single
     * drag produces one write per step.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingFragment f = fragment;
        MainActivity activity = f.getActivity() instanceof MainActivity ? (MainActivity) f.getActivity() : null;
        // A detached fragment, an unbound service or a missing controller each stop the call
        // before anything is changed or stored.
        if (activity == null) return;
        AmazfitBipButtonService service = activity.mBindedService;
        if (service == null) return;
        ButtonFunctionManager controller = service.getButtonController().controller;
        if (controller == null) return;

        controller.volumeSetting1 = progress;

        // The field is set before the preference write, so the controller uses the new level at
        // once while apply() saves it in the background.
        SharedPreferences sp = controller.context.getSharedPreferences("music_play", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("volume_setting_1", progress);
        editor.apply();
    }
}
