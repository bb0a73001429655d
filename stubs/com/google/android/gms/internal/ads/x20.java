// Stand-in for the ads SDK's logger: i logs an error with its cause.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class x20 {
    private x20() {
    }

    public static void i(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
