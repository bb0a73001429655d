// Stand-in for the Play Billing client's timeout of a product-details request.
package s2;

import app.purchase.ProductDetailsListener;

import com.android.billingclient.api.f_2;

import java.util.ArrayList;

public final class s_2 implements Runnable {
    public final ProductDetailsListener a;

    public s_2(int kind, ProductDetailsListener listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.a(f_2.n, new ArrayList());
    }
}
