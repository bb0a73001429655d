package media;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Media key presses sent through the AudioManager.
 */
public final class MediaKeys {
    private MediaKeys() {
    }

    // a key down and a key up of the PREVIOUS media key, read as one short press
    public static void sendPrevious(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        long eventTime = SystemClock.uptimeMillis();
        am.dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0));
        am.dispatchMediaKeyEvent(new KeyEvent(eventTime, eventTime + 10, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0));
    }
}
