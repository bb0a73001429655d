/*
 * Keeps the boot-start switch, the static BootReceiver.startOnBoot flag and the "start_on_boot"
 * value in the "boot" preferences in agreement: each toggle sets the flag first and then stores
 * that flag's value.
 */
package app.bluetooth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.fenverex.amazfitbipbuttonmaster.BootReceiver;
import com.fenverex.amazfitbipbuttonmaster.HomeFragment;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * 부팅 시 자동 시작 스위치 리스너.
 *
 * <p>상태 변경 시 {@link BootReceiver#startOnBoot} 정적 플래그와 SharedPreferences 를 동기화한다.
 */
public final class BootStartListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeFragment fragment;

    public BootStartListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        HomeFragment f = fragment;
        // Activity 가 없으면 조용히 무시
        MainActivity activity = f.getActivity() instanceof MainActivity ? (MainActivity) f.getActivity() : null;
        // When the fragment is not attached to a MainActivity, neither the flag nor the stored
        // value changes, even though the switch itself already shows the new state.
        if (activity == null) return;

        // The static flag is the in-process copy; the preference write below keeps the choice
        // across restarts.
        BootReceiver.startOnBoot = checked;
        SharedPreferences.Editor editor = activity.getSharedPreferences("boot", Context.MODE_PRIVATE).edit();
        editor.putBoolean("start_on_boot", BootReceiver.startOnBoot);
        editor.apply();
    }
}
