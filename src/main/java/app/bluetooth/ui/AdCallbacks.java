/*
 * Bridges two callback interfaces to one Kotlin Function1: each method writes a debug log line,
 * then invokes the callback once.
 */
package app.bluetooth.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.c00;

import app.billing.GdprManager;

public final class AdCallbacks implements t2.n_2, w5.g_2 {
    public final kotlin.jvm.functions.Function1 callback;
    public final Object owner;

    public AdCallbacks(Object owner, kotlin.jvm.functions.Function1 callback) {
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public final void a(w5.f_2 error) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        Log.d(GdprManager.class.getSimpleName(), "loadForm()->consentForm error code=" + error.a + " msg=" + error.b);
        // The error path passes Boolean.FALSE while c passes its own argument, so the callback
        // receives a Boolean or that argument depending on which path fired.
        callback.invoke(Boolean.FALSE);
    }
    @Override
    public final void c(c00 reward) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        Log.d(RewardAdHolder.class.getSimpleName(), "rewarded");
        callback.invoke(reward);
    }
}
