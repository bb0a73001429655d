// Stands in for the ads SDK's executors holder: f runs each task at once on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class h30 {
    public static final Executor f = Runnable::run;

    private h30() {
    }
}
