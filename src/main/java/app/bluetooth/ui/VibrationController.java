/*
 * Tracks one button-press sequence in shared mutable fields and ends it through a single
 * TimeoutTask, which a main-looper Handler runs later or finish() runs at once. Each run either
 * re-posts the task to wait longer, or calls onComplete with pendingText when clicks were counted
 * and then resets every counter and flag and releases the wake lock.
 */
package app.bluetooth.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;

import com.google.android.gms.internal.ads.y60;

public final class VibrationController {

    public static final Long[] PATTERN_SHORT;
    public static final Long[] PATTERN_MEDIUM;
    public static final Long[] PATTERN_LONG;
    /**
     * Read by TimeoutTask while active: 1 is the idle value restored on reset, 2 allows one repeat
     * step that moves it to 3, and other values just reset.
     */
    public int state = 1;
    public boolean active;
    public int clickCount;
    public boolean pressing;
    public boolean longPress;
    public int pressCount;
    public boolean repeatEnabled = true;
    public boolean vibrateEnabled;
    public long firstDelayMs = 800L;
    /**
     * The repeat wait is longPressMs - pressDelayMs, 1800 - 1000 = 800 by default; longPressMs
     * alone is the wait after pressCount goes from 1 to 2.
     */
    public long longPressMs = 1800L;
    public long pressDelayMs = 1000L;
    public Vibrator vibrator;
    public PowerManager.WakeLock wakeLock;
    public boolean slowMode;
    public kotlin.jvm.functions.Function1<? super String, ?> onComplete;
    public long startTime;
    /**
     * Main looper, so every delayed run of the task executes on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String pendingText = "";
    public final TimeoutTask timeoutTask = new TimeoutTask(this);

    /**
     * Releases only a lock that is held and tolerates null, so the reset path can call it after
     * every sequence.
     */
    public final void releaseWakeLock() {
        if (wakeLock != null) {
            PowerManager.WakeLock lock = wakeLock;
            if (lock.isHeld()) {
                lock = wakeLock;
                lock.release();
            }
        }

    }

    /**
     * Ends the press sequence now instead of at the next timeout: with active false and pressCount
     * 0, the timeout task reports pendingText (if a click was counted) and resets.
     */
    public final void finish() {
        timeoutTask.run();
    }


    public final class TimeoutTask implements Runnable {
        public final VibrationController owner;

        public TimeoutTask(VibrationController owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            VibrationController controller = this.owner;
            Handler handler;
            long remaining;
            if (controller.active) {
                switch (controller.state - 1) {
                    case 0:
                        if (controller.clickCount > 0) {
                            kotlin.jvm.functions.Function1 callback = controller.onComplete;
                            if (callback != null) {
                                callback.invoke(controller.pendingText);
                            }
                        }
                        break;
                    case 1:
                        if (controller.repeatEnabled && controller.pressing) {
                            // Example: 1800 and 1000 give 800, so the task runs again 800 later; a
                            // difference of 5 or less skips the repeat and resets.
                            remaining = controller.longPressMs - controller.pressDelayMs;
                            if (remaining > 5L) {
                                if (controller.vibrateEnabled && controller.vibrator != null) {
                                    Vibrator vibrator = controller.vibrator;
                                    // API 26 and later use the vibrate overload taking y60.d();
                                    // older releases vibrate for a fixed 250 ms.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        vibrator.vibrate(y60.d());
                                    } else {
                                        vibrator.vibrate(250L);
                                    }
                                }

                                // The next active run finds state 3 and resets, unless state has
                                // changed in the meantime.
                                controller.state = 3;
                                handler = controller.handler;
                                handler.postDelayed((Runnable)this, remaining);
                                return;
                            }
                        }
                        break;
                }
            } else {
                // With one press counted, the first inactive expiry is not the end: pressCount
                // becomes 2 and the task waits longPressMs again.
                if (controller.pressCount == 1) {
                    controller.pressCount = 2;
                    controller.startTime = SystemClock.uptimeMillis();
                    handler = controller.handler;
                    handler.postDelayed((Runnable)this, controller.longPressMs);
                    return;
                }

                if (controller.clickCount > 0) {
                    kotlin.jvm.functions.Function1 callback = controller.onComplete;
                    if (callback != null) {
                        callback.invoke(controller.pendingText);
                    }
                }
            }

            // Shared end of every path that does not re-post; the values equal the field
            // initializers, so the next sequence starts fresh.
            controller.repeatEnabled = true;
            controller.state = 1;
            controller.active = false;
            controller.clickCount = 0;
            controller.pendingText = "";
            controller.pressCount = 0;
            controller.releaseWakeLock();
        }
    }

    static {
        // Ascending tables: PATTERN_SHORT holds 600 to 1400 in steps of 200, PATTERN_MEDIUM ten
        // values from 600 to 2800, PATTERN_LONG ten from 300 to 1500.
        Long[] shortPattern = new Long[5];
        shortPattern[0] = 600L;
        shortPattern[1] = 800L;
        shortPattern[2] = 1000L;
        shortPattern[3] = 1200L;
        shortPattern[4] = 1400L;
        PATTERN_SHORT = shortPattern;
        PATTERN_MEDIUM = new Long[]{600L, 800L, 1000L, 1200L, 1400L, 1600L, 1800L, 2000L, 2400L, 2800L};
        PATTERN_LONG = new Long[]{300L, 400L, 500L, 600L, 700L, 800L, 900L, 1000L, 1200L, 1500L};
    }
}
