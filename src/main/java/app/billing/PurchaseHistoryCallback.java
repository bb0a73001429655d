/*
 * Turns a purchase-history query result into exactly one listener call, using the manager's sku
 * and listener. On code 0 the listener gets sku if some non-pending purchase lists it, otherwise
 * an empty string. On any other code it gets "error".
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PurchaseHistoryCallback {
    public final BillingManager manager;

    public final void onPurchaseHistoryResponse(com.android.billingclient.api.c_2 result, List list) {

        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(list, "list");
        int i = result.a;
        BillingManager.PurchaseListener purchaseListener = billingManager.listener;
        String tag = billingManager.logTag;
        if (i == 0) {
            Log.d(tag, "checkPurchaseHistory:response OK");
            Iterator it = list.iterator();
            Object obj = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Purchase purchase = (Purchase) it.next();
                // A purchaseState of 4 maps to 2 and that purchase is skipped. A missing state
                // reads as 1 and the purchase is checked. Scanning stops at the first purchase
                // whose product IDs include sku.
                int i2 = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (i2 == 1) {
                    Iterator it2 = purchase.a().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            obj = null;
                            break;
                        }
                        Object next = it2.next();
                        if (Intrinsics.areEqual((String) next, billingManager.sku)) {
                            obj = next;
                            break;
                        }
                    }
                    if (obj != null) {
                        break;
                    }
                }
            }
            // An empty or unmatched list still produces a call. For example, an empty list logs
            // "checkPurchaseHistory:sku= " and reports "".
            if (obj == null) {
                obj = "";
            }
            Log.d(tag, "checkPurchaseHistory:sku= ".concat((String) obj));
            purchaseListener.onPurchased((String) obj);
            return;
        }
        // A failed query is reported to the listener before it is logged, with "error" as the
        // value.
        purchaseListener.onPurchased("error");
        Log.d(tag, "checkPurchaseHistory:not ok");
    }

    public PurchaseHistoryCallback(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
