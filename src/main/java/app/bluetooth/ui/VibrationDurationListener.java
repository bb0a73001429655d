/*
 * Applies one of two click-timing presets chosen in a dialog to the bound service: sets its
 * first-delay and long-press times, sets the controller's press delay, stores that delay under
 * "t2" in the "click" preferences, and refreshes the settings screen if one is shown.
 */
package app.bluetooth.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fenverex.amazfitbipbuttonmaster.AmazfitBipButtonService;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

/**
 * 클릭 판정 시간 모드 선택 리스너.
 *
 * <p>선택된 모드(which == 1 여부)에 따라 서비스의 임계값과 t2 를 갱신·저장하고,
 * 설정 화면이 열려 있으면 표시를 갱신한다.
 */
public final class VibrationDurationListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public VibrationDurationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity a = this.activity;
        // Only position 1 counts as the long preset; every other position falls into the short
        // preset below.
        boolean longMode = which == 1;

        AmazfitBipButtonService service = a.mBindedService;
        // Without a bound service the choice is dropped: nothing is applied, stored or redrawn.
        if (service != null) {
            long t2;
            // Position 1 gives t2 800 ms and a 2800 ms long press; otherwise t2 is 1000 ms and the
            // long press 1800 ms. The first delay is 800 ms in both cases.
            if (longMode) {
                t2 = 800L;
                service.setFirstDelayMs(800L);
                service.setLongPressMs(2800L);
            } else {
                t2 = 1000L;
                service.setFirstDelayMs(800L);
                service.setLongPressMs(1800L);
            }

            // 컨트롤러/로컬 모두 갱신 — 즉시 반영
            service.getButtonController().buttonState.pressDelayMs = t2;

            // Only t2 is written here; the other two values go through the service setters.
            android.content.SharedPreferences clickPref = service.getSharedPreferences("click", android.content.Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = clickPref.edit();
            editor.putLong("t2", t2);
            editor.apply();

            // SettingFragment 가 있으면 현재 설정 표시 갱신
            androidx.fragment.app.Fragment settingFrag = a.getSupportFragmentManager().findFragmentByTag("SETTING");
            // Found by the "SETTING" tag; instanceof also rules out null, so nothing is redrawn
            // when that screen is absent.
            if (settingFrag instanceof SettingFragment) {
                ((SettingFragment) settingFrag).bindServiceSettings(service);
            }
        }
    }
}
