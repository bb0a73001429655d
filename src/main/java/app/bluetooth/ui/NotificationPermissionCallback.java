package app.bluetooth.ui;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;
import com.fenverex.amazfitbipbuttonmaster.R;

/**
 * 알림 권한(POST_NOTIFICATIONS) 요청 결과 콜백.
 * 거부되면 앱 설정으로 안내하는 다이얼로그를 띄운다.
 */
public final class NotificationPermissionCallback implements androidx.activity.result.b_2 {

    public final MainActivity activity;

    public NotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        Boolean it = (Boolean) result;
        MainActivity activity = this.activity;

        // A grant needs no follow-up; only a refusal shows the dialog.
        if (!it) {
            // 사용자가 권한을 거부했을 때 — 취소 불가 안내 다이얼로그
            androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(activity);
            builder.a.m = false;

            builder.b(R.string.msg_request_notification_permission);
            builder.d(R.string.message);
            // OK is the only button; it opens the app settings and finishes the activity.
            builder.c("OK", new AppSettingsRetryListener(activity));
            builder.e();
        }
    }
}
