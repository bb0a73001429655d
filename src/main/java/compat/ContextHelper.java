package compat;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Context helpers the receivers use; the work is done by AndroidX's ContextCompat.
 */
public final class ContextHelper {
    public static final Object lock = new Object();

    private ContextHelper() {
    }

    /**
     * Calls that exist from API 26 on.
     */
    public static final class Api26 {
        private Api26() {
        }

        public static void startForegroundService(Context context, Intent intent) {
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
