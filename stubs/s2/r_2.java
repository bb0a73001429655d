// Stand-in for the Play Billing client's background product-details request. No billing service
// is connected, so the listener gets the client's answer for a request it could not send and no
// product details.
package s2;

import app.purchase.ProductDetailsListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class r_2 implements Callable<Object> {
    public final com.android.billingclient.api.a_2 a;
    public final com.android.billingclient.api.e_2 b;
    public final ProductDetailsListener c;

    public r_2(com.android.billingclient.api.a_2 client, com.android.billingclient.api.e_2 params, ProductDetailsListener listener, int kind) {
        this.a = client;
        this.b = params;
        this.c = listener;
    }

    @Override
    public Object call() {
        a.H().post(() -> c.a(a.I(), new ArrayList()));
        return null;
    }
}
