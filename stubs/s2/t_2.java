// Stand-in for the Play Billing client's background acknowledge request. No billing service is
// connected, so the callback gets the client's answer for a request it could not send.
package s2;

import app.billing.AcknowledgePurchaseCallback;

import java.util.concurrent.Callable;

public final class t_2 implements Callable<Object> {
    public final com.android.billingclient.api.a_2 a;
    public final a_2 b;
    public final AcknowledgePurchaseCallback c;

    public t_2(com.android.billingclient.api.a_2 client, a_2 params, AcknowledgePurchaseCallback callback, int kind) {
        this.a = client;
        this.b = params;
        this.c = callback;
    }

    @Override
    public Object call() {
        a.H().post(() -> c.onAcknowledgePurchaseResponse(a.I()));
        return null;
    }
}
