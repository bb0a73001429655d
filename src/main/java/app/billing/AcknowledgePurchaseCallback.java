/*
 * Receives the outcome of acknowledging a purchase. When the stored purchase-update result has
 * code 0, it tells the manager's listener about each product ID on that purchase. BillingManager
 * builds it with itself, its billing result and the shared reference to the chosen purchase. It
 * then either hands it to the acknowledge call or calls it directly on an early failure.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class AcknowledgePurchaseCallback {
    public final BillingManager manager;
    public final com.android.billingclient.api.c_2 billingResult;
    public final Ref.ObjectRef purchase;

    /**
     * With any other stored code this only logs the enter message. The listener is not called and
     * nothing is retried.
     */
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.c_2 result) {
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        com.android.billingclient.api.c_2 purchaseResult = this.billingResult;
        Intrinsics.checkNotNullParameter(purchaseResult, "$billingResult");
        Ref.ObjectRef purchaseRef = this.purchase;
        Intrinsics.checkNotNullParameter(purchaseRef, "$purchase");
        Intrinsics.checkNotNullParameter(result, "it");

        String logTag = billingManager.logTag;
        Log.d(logTag, "onPurchasesUpdated : acknowledgePurchase enter");
        if (purchaseResult.a == 0) {
            Log.d(logTag, "onPurchasesUpdated : acknowledgePurchase OK");
            // purchaseRef.element holds the Purchase picked in BillingManager.a. Each string from its
            // a() goes to the listener once.
            for (String str : (ArrayList<String>) ((Purchase) purchaseRef.element).a()) {
                Intrinsics.checkNotNullExpressionValue(str, "s");
                billingManager.listener.onPurchased(str);
            }
        }
    }

    public AcknowledgePurchaseCallback(BillingManager billingManager, com.android.billingclient.api.c_2 billingResult, Ref.ObjectRef purchase) {
        this.manager = billingManager;
        this.billingResult = billingResult;
        this.purchase = purchase;
    }
}
