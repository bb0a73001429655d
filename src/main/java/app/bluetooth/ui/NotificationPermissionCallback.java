/*
 * Handles the result of the notification permission request: a grant does nothing further, while a
 * denial shows a dialog whose only button opens the app settings and closes the activity.
 */
package app.bluetooth.ui;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.R;

/**
 * 알림 권한(POST_NOTIFICATIONS) 요청 결과 콜백.
 * 거부되면 앱 설정으로 안내하는 다이얼로그를 띄운다.
 */
public final class NotificationPermissionCallback implements androidx.activity.result.ActivityResultCallback<Boolean> {

    public final MainActivity activity;

    public NotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        Boolean it = (Boolean) result;
        MainActivity activity = this.activity;

        if (!it) {
            // 사용자가 권한을 거부했을 때 — 취소 불가 안내 다이얼로그
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            // With cancelling turned off, the back key and outside touches do not close the
            // notice, so OK is the way out and it leads to the settings page.
            builder.setCancelable(false);

            builder.setMessage(R.string.msg_request_notification_permission);
            builder.setTitle(R.string.message);
            builder.setPositiveButton("OK", new AppSettingsRetryListener(activity));
            builder.show();
        }
    }
}
