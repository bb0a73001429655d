/*
 * Starts the button service after boot or after an app update, but only when the saved
 * "start_on_boot" preference is true. Each broadcast rereads the preference from the "boot" file
 * into the static startOnBoot, which the service also refreshes in its onCreate. On API 26 and
 * later the service is started as a foreground service, and its onStartCommand then calls
 * startForeground.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {
    public static boolean startOnBoot = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With a null context or intent there is nothing to read or start, so it returns before
        // touching preferences.
        if (intent == null || context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("boot", 0);
        startOnBoot = sharedPreferences.getBoolean("start_on_boot", false);
        if (startOnBoot && (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED"))) {
            Intent intent2 = new Intent(context, AmazfitBipButtonService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent2);
            } else {
                context.startService(intent2);
            }
        }
    }
}
