// Stands in for the ads SDK's future callback made with a selector number and a message: a
// failure is logged with the message, a result is taken as is.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ea1 {
    public final int kind;
    public final String message;

    public ea1(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    public void a(Object result) {
    }

    public void b(Throwable failure) {
        Log.w("Ads", message, failure);
    }
}
