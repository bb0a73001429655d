// Stand-in for the Play Billing library's BillingClient. There is no billing service on the
// device: a bind finds none (see BillingManager.setupBillingClient) or, if one is bound, the
// stand-in speaks no billing protocol with it (s2.n_2), so the client never becomes ready and
// answers unpaid.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class a_2 {
    public final Context t;
    public final s2.q s;
    /** Library version handed to the billing service with the bind. */
    public final String q = "stand-in";
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int p;
    /** Whether the connected service can acknowledge purchases / query product details. */
    public boolean z;
    public boolean D;
    public s2.n_2 v;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public a_2(Context context, s2.c_2 listener, boolean enablePendingPurchases) {
        this.t = context.getApplicationContext();
        this.s = new s2.q(this.t, listener);
    }

    public boolean G() {
        return p == 2;
    }

    /** Handler the answers are delivered on. */
    public Handler H() {
        return handler;
    }

    /** Answer for a request that could not be started. */
    public c_2 I() {
        return (p == 0 || p == 3) ? f_2.j : f_2.k;
    }

    /** Runs task in the background; onTimeout runs on handler if it has not finished in time. */
    public Future<?> K(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** Unregisters the purchase-updates receiver, unbinds the service and closes the client. */
    public void endConnection() {
        if (s.b.b) {
            s.a.unregisterReceiver(s.b);
            s.b.b = false;
        }
        if (v != null && (p == 1 || p == 2)) {
            t.unbindService(v);
        }
        v = null;
        p = 3;
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
