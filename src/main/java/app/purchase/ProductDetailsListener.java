package app.purchase;

import android.util.Log;

import app.billing.BillingManager;

import java.util.List;

/**
 * Answer to the product-details query for the ad-removal item. An OK answer is kept in the
 * manager's productDetails; any other code is shown to the user by handleResponseCode.
 */
public final class ProductDetailsListener {

    public final BillingManager manager;

    public ProductDetailsListener(BillingManager manager) {
        this.manager = manager;
    }

    public final void a(com.android.billingclient.api.c_2 billingResult, List productDetailsList) {
        Log.d(this.manager.logTag, "queryProducts:" + billingResult.a);
        if (this.manager.handleResponseCode(billingResult.a) == 0) {
            this.manager.productDetails = productDetailsList;
        }
    }
}
