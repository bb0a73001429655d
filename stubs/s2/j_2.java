// Stand-in for the Play Billing client's background purchase-history request. No billing
// service is connected, so the callback gets the client's answer for a request it could not
// send and no purchases.
package s2;

import app.billing.PurchaseHistoryCallback;

import com.google.android.gms.internal.play_billing.y3_2;

import java.util.concurrent.Callable;

public final class j_2 implements Callable<Object> {
    public final com.android.billingclient.api.a_2 a;
    public final String b;
    public final PurchaseHistoryCallback c;

    public j_2(com.android.billingclient.api.a_2 client, String productType, PurchaseHistoryCallback callback) {
        this.a = client;
        this.b = productType;
        this.c = callback;
    }

    @Override
    public Object call() {
        a.H().post(() -> c.onPurchaseHistoryResponse(a.I(), y3_2.q));
        return null;
    }
}
