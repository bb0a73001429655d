package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import f7.l_2;

import java.util.ArrayList;

public final class AcknowledgePurchaseCallback {
    public final BillingManager manager;
    public final com.android.billingclient.api.c_2 billingResult;
    public final l_2 purchase;

    /**
     * The gate is the billingResult captured when the purchase update arrived; result itself is
     * only null-checked.
     */
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.c_2 result) {
        BillingManager billingManager = this.manager;
        f7.g_2.e(billingManager, "this$0");
        com.android.billingclient.api.c_2 purchaseResult = this.billingResult;
        f7.g_2.e(purchaseResult, "$billingResult");
        l_2 purchaseRef = this.purchase;
        f7.g_2.e(purchaseRef, "$purchase");
        f7.g_2.e(result, "it");

        String logTag = billingManager.logTag;
        Log.d(logTag, "onPurchasesUpdated : acknowledgePurchase enter");
        if (purchaseResult.a == 0) {
            Log.d(logTag, "onPurchasesUpdated : acknowledgePurchase OK");
            // purchaseRef.p holds the Purchase picked in BillingManager.a. Each string from its
            // a() goes to the listener once.
            for (String str : (ArrayList<String>) ((Purchase) purchaseRef.p).a()) {
                f7.g_2.d(str, "s");
                billingManager.listener.onPurchased(str);
            }
        }
    }

    public AcknowledgePurchaseCallback(BillingManager billingManager, com.android.billingclient.api.c_2 billingResult, l_2 purchase) {
        this.manager = billingManager;
        this.billingResult = billingResult;
        this.purchase = purchase;
    }
}
