package app.bluetooth.ui;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.R;

/**
 * 블루투스 연결 권한 요청 결과 콜백.
 * 승인되면 저장된 장치에 연결하고, 거부되면 앱 설정으로 안내하는 다이얼로그를 띄운다.
 */
public final class BluetoothPermissionCallback implements androidx.activity.result.ActivityResultCallback<java.util.Map<String, Boolean>> {

    public final MainActivity activity;

    public BluetoothPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(java.util.Map<String, Boolean> result) {
        Boolean it = Boolean.TRUE.equals(result.get(android.Manifest.permission.BLUETOOTH_CONNECT));
        MainActivity activity = this.activity;

        // Connects only after the grant arrives.
        if (it) { // 권한이 승인되었을 때
            // The adapter is read only once BLUETOOTH_CONNECT is granted; the chooser needs it.
            activity.bluetoothAdapter = activity.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter();
            activity.connectSavedDevice();
        } else {
            // 사용자가 권한을 거부했을 때 — 취소 불가 안내 다이얼로그
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setCancelable(false);

            builder.setTitle(R.string.message);
            builder.setMessage(R.string.message_bt_connect);
            // OK is the only button; it opens the app settings and finishes the activity.
            builder.setPositiveButton("OK", new AppSettingsClickListener(activity));
            builder.show();
        }
    }
}
