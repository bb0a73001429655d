/*
 * Sends the user from a permission notice to this app's system details page, where permissions can
 * be changed, and then closes the calling activity.
 */
package app.bluetooth.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * 권한 미승인 안내 다이얼로그의 OK 리스너 — 앱 설정 화면으로 이동 후 종료.
 */
public final class AppSettingsClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AppSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        // Finishing right after the start means the activity is not left waiting behind the
        // settings screen.
        activity.finish();
    }
}
