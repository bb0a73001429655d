package app.bluetooth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.fenverex.amazfitbipbuttonmaster.AmazfitBipButtonService;
import com.fenverex.amazfitbipbuttonmaster.ButtonFunctionManager;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.R;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

/**
 * 반응(피드백) 모드 선택 리스너.
 *
 * <p>선택 시 서비스 컨트롤러에 즉시 전파하며, 다음 앱 시작까지 유지를 위해 SharedPreferences 에도 저장한다.
 */
public final class FeedbackModeListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingFragment fragment;

    public FeedbackModeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingFragment f = fragment;
        // 연결된 서비스가 있을 때만 유효
        MainActivity activity = f.getActivity() instanceof MainActivity ? (MainActivity) f.getActivity() : null;
        // Returns before touching the controller when the fragment has no MainActivity or no bound
        // service, so nothing is stored either.
        if (activity == null) return;
        AmazfitBipButtonService service = activity.mBindedService;
        if (service == null) return;

        // 0=없음, 1=알림, 2=진동
        int mode;
        switch (checkedId) {
            case R.id.rbVibration:
                mode = 2;
                break;
            case R.id.rbNotification:
                mode = 1;
                break;
            case R.id.rbNone:
                mode = 0;
                break;
            // An unknown radio id leaves both the controller and the stored value unchanged.
            default:
                return;
        }

        // 즉시 반영 (재연결 없이 적용)
        ButtonFunctionManager controller = service.getButtonController().controller;
        // Set before saving, so the running controller and the stored "feedback_mode" hold the
        // same 0 to 2 code.
        controller.feedbackMode = mode;

        // 다음 앱 시작 시에도 유지를 위해 저장
        SharedPreferences.Editor editor = controller.context.getSharedPreferences("music_play", Context.MODE_PRIVATE).edit();
        editor.putInt("feedback_mode", mode);
        editor.apply();
    }
}
