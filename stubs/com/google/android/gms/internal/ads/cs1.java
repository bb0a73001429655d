// Stands in for the ads SDK's futures helper: K runs the callback on the executor once the future
// is done, with its result or its failure.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class cs1 {
    private cs1() {
    }

    public static void K(ListenableFuture future, ea1 callback, Executor executor) {
        future.addListener(() -> {
            Object result;
            try {
                result = future.get();
            } catch (ExecutionException e) {
                callback.b(e.getCause());
                return;
            } catch (InterruptedException | CancellationException e) {
                callback.b(e);
                return;
            }
            callback.a(result);
        }, executor);
    }
}
