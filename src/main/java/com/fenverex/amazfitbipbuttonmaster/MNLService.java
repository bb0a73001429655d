/*
 * A notification listener that, for each notification from another package, looks for an active
 * media session owned by that package. If that session's playback state is neither 1 nor 2, it
 * broadcasts the session token with the action that the button service's MediaSessionReceiver is
 * registered for. Null notifications, this app's own notifications, a missing MediaSessionManager,
 * a package with no session and a session without a playback state all end without a broadcast.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MNLService extends NotificationListenerService {
    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("NLService", "onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("NLService", "onDestroy");
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        super.onNotificationPosted(statusBarNotification);
        if (statusBarNotification == null) {
            return;
        }
        Log.d("NLService", "onNotificationPosted");

        // Skips this app's own notifications, such as the service's foreground notification, so
        // they trigger no session lookup.
        if (!Intrinsics.areEqual(statusBarNotification.getPackageName(), getPackageName())) {
            Log.d("NLService", "notification not me");
            String packageName = statusBarNotification.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "sbn.packageName");
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService("media_session");
            if (mediaSessionManager != null) {
                Log.d("NLService", "fetchMetadata0");
                // getActiveSessions is given this listener's component; the platform throws
                // SecurityException for it unless the listener is enabled.
                List<MediaController> activeSessions = mediaSessionManager.getActiveSessions(new ComponentName(this, MNLService.class));
                Intrinsics.checkNotNullExpressionValue(activeSessions, "ms.getActiveSessions(componentName)");
                Log.d("NLService", "fetchMetadata1");
                // Takes the first session whose package equals the notifying package and ignores
                // any others.
                Iterator it = ((Iterable) activeSessions).iterator();
                Object obj;
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (Intrinsics.areEqual(((MediaController) obj).getPackageName(), packageName)) {
                        break;
                    }
                }
                MediaController mediaController = (MediaController) obj;
                Log.d("NLService", "fetchMetadata2");
                if (mediaController != null) {
                    Log.d("NLService", "fetchMetadata3");
                    if (mediaController.getPlaybackState() != null) {
                        Log.d("NLService", "fetchMetadata: controller = " + mediaController.getPackageName() + ":" + mediaController.getPlaybackState().getState());
                        int state = mediaController.getPlaybackState().getState();
                        // For example, a session in state 3 is broadcast, while one in state 1 or
                        // 2 is not.
                        if (state != 2 && state != 1) {
                            Log.d("NLService", "fetchMetadata: change");
                            Intent intent = new Intent("com.fenverex.amazfitbipbuttonmaster.mediasessiontoken");
                            // setPackage limits delivery to receivers inside this app.
                            intent.setPackage("com.fenverex.amazfitbipbuttonmaster");
                            intent.putExtra("MediaSession_Token", mediaController.getSessionToken());
                            sendBroadcast(intent);
                        }
                        mediaController.getMetadata();
                    }
                }
            }
        }
    }
}
