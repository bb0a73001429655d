/*
 * Saves the chosen list position as the "theme" preference, reads it back, maps it to an AppCompat
 * night mode and applies that to the running activity before closing the dialog.
 */
package app.bluetooth.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * 테마 선택 리스너 (라이트/다크/시스템 셋 중 하나 선택).
 * 선택값을 저장하고 야간 모드를 즉시 적용한 뒤 다이얼로그를 닫는다.
 */
public final class ThemeChoiceListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ThemeChoiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        SharedPreferences prefs = activity.getSharedPreferences("theme", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once, so the getInt below already sees
        // which; the default of 2 matters only if the key were missing.
        prefs.edit().putInt("theme", which).apply();

        // 0=라이트 강제, 1=다크 강제, 2=시스템 설정 따름
        int theme = prefs.getInt("theme", 2);
        // Mapping to AppCompatDelegate constants: 0 gives MODE_NIGHT_NO (1), 1 gives
        // MODE_NIGHT_YES (2), 2 gives MODE_NIGHT_FOLLOW_SYSTEM (-1); any other position leaves the
        // mode unchanged.
        if (theme != 0) {
            if (theme != 1) {
                if (theme == 2) {
                    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
                }
            } else {
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
            }
        } else {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
        }
        // Makes the current activity take up the new default now, not only activities started
        // later.
        activity.getDelegate().applyDayNight();

        dialog.dismiss();
    }
}
