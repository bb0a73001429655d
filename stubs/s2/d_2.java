// Stand-in for the Play Billing client's timeout of an acknowledge request.
package s2;

import app.billing.AcknowledgePurchaseCallback;

import com.android.billingclient.api.f_2;

public final class d_2 implements Runnable {
    public final AcknowledgePurchaseCallback a;

    public d_2(int kind, AcknowledgePurchaseCallback callback) {
        this.a = callback;
    }

    @Override
    public void run() {
        a.onAcknowledgePurchaseResponse(f_2.n);
    }
}
