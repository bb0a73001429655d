/*
 * Takes a media session token from a broadcast extra and, if one is present, hands the controller
 * a new MediaController built on it; without a token the existing controller stays.
 */
package app.bluetooth.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Parcelable;

import com.fenverex.amazfitbipbuttonmaster.BtButtonController;

public final class MediaSessionReceiver extends BroadcastReceiver {
    public final BtButtonController service;

    public MediaSessionReceiver(BtButtonController service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Parcelable tokenExtra;
        // API 33 added the typed getParcelableExtra; older releases use the untyped call and drop
        // any extra that is not a Token, so the cast below cannot fail.
        if (Build.VERSION.SDK_INT >= 33) {
            tokenExtra = intent.getParcelableExtra("MediaSession_Token", MediaSession.Token.class);
        } else {
            Parcelable extra = intent.getParcelableExtra("MediaSession_Token");
            tokenExtra = extra instanceof MediaSession.Token ? extra : null;
        }

        MediaSession.Token token = (MediaSession.Token) tokenExtra;
        if (token != null) {
            service.controller.setMediaController(new MediaController(context, token));
        }

    }
}
