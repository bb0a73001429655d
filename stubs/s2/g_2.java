// Stand-in for the Play Billing client's timeout of a purchase-history request.
package s2;

import app.billing.PurchaseHistoryCallback;

import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.y3_2;

public final class g_2 implements Runnable {
    public final PurchaseHistoryCallback a;

    public g_2(PurchaseHistoryCallback callback) {
        this.a = callback;
    }

    @Override
    public void run() {
        a.onPurchaseHistoryResponse(f_2.n, y3_2.q);
    }
}
