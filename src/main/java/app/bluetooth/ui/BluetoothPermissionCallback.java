package app.bluetooth.ui;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.R;

/**
 * 블루투스 연결 권한 요청 결과 콜백.
 * 승인되면 저장된 장치에 연결하고, 거부되면 앱 설정으로 안내하는 다이얼로그를 띄운다.
 */
public final class BluetoothPermissionCallback implements androidx.activity.result.b_2 {

    public final MainActivity activity;

    public BluetoothPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        Boolean it = (Boolean) result;
        MainActivity activity = this.activity;

        // Connects only after the grant arrives.
        if (it) { // 권한이 승인되었을 때
            activity.connectSavedDevice();
        } else {
            // 사용자가 권한을 거부했을 때 — 취소 불가 안내 다이얼로그
            androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(activity);
            builder.a.m = false;

            builder.d(R.string.message);
            builder.b(R.string.message_bt_connect);
            // OK is the only button; it opens the app settings and finishes the activity.
            builder.c("OK", new AppSettingsClickListener(activity));
            builder.e();
        }
    }
}
