/*
 * Handles the billing client's setup result and, once setup maps to a zero response code, runs one
 * of two queries chosen by the checkHistory flag fixed at construction: a purchase history query
 * or a details query for the single in-app product "ad_remove_item". The shared BillingManager
 * supplies the client, context, log tag and listener, and is handed to the callback objects that
 * receive each query's result. In the query branches, a client that fails its G() check, a false D
 * flag or a null return from K() is reported by calling the callback directly. A lost connection
 * only shows a toast.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.purchase.ProductDetailsListener;

import com.google.android.gms.internal.ads.m_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.w3_2;
import com.google.android.gms.internal.play_billing.y3_2;
import com.fenverex.amazfitbipbuttonmaster.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import s2.r_2;
import s2.s_2;

public final class AdRemoveBillingListener implements s2.b_2 {

    /**
     * Shared BillingManager that supplies the client, context, log tag and listener, and is passed
     * on to every callback built here.
     */
    public final BillingManager manager;

    /**
     * True selects the purchase history query, false the product details query.
     */
    public final boolean checkHistory;

    /**
     * Always "ad_remove_item" after construction; it is the only product this listener queries.
     */
    public final String productId;

    public AdRemoveBillingListener(BillingManager manager, boolean checkHistory) {
        this.manager = manager;
        this.checkHistory = checkHistory;
        this.productId = "ad_remove_item";
    }

    /**
     * Runs when setup completes. The client must pass its G() check first; otherwise the manager's
     * listener gets "not ready" and no query is made.
     */
    @Override // s2.b_2
    public final void onBillingSetupFinished(com.android.billingclient.api.c_2 billingResult) {
        Log.d(this.manager.logTag, "onBillingSetupFinished");
        com.android.billingclient.api.a_2 billingClient = this.manager.billingClient;
        if (!billingClient.G()) {
            Log.d(AdRemoveBillingListener.class.getSimpleName(), "setupBillingClient : not ready");
            this.manager.listener.onPurchased("not ready");
            return;
        }
        String logTag = this.manager.logTag;
        // handleResponseCode maps the raw response code. Only 0 goes on to a query.
        if (this.manager.handleResponseCode(billingResult.a) == 0) {
            Log.d(logTag, "onBillingSetupFinished:Ok");
            if (this.checkHistory) {
                Log.d(logTag, "checkPurchaseHistory: enter");
                com.android.billingclient.api.a_2 billingClient2 = this.manager.billingClient;
                // Receives the history result both when the request is sent and when it fails
                // before sending.
                PurchaseHistoryCallback purchaseHistoryCallback = new PurchaseHistoryCallback(this.manager);
                String productType = "inapp";
                // Readiness is checked again before sending; a failed check hands the callback the
                // f_2.j result at once instead of querying.
                if (!billingClient2.G()) {
                    com.android.billingclient.api.c_2 result = com.android.billingclient.api.f_2.j;
                    w3_2 defaultList = y3_2.q;
                    purchaseHistoryCallback.onPurchaseHistoryResponse(result, com.google.android.gms.internal.play_billing.b_2.t);
                    return;
                } else if (TextUtils.isEmpty(productType)) {
                    u_2.e("BillingClient", "Please provide a valid product type.");
                    com.android.billingclient.api.c_2 result2 = com.android.billingclient.api.f_2.e;
                    w3_2 defaultList2 = y3_2.q;
                    purchaseHistoryCallback.onPurchaseHistoryResponse(result2, com.google.android.gms.internal.play_billing.b_2.t);
                    return;
                } else if (billingClient2.K(new s2.j_2(billingClient2, productType, purchaseHistoryCallback), 30000, new s2.g_2(purchaseHistoryCallback), billingClient2.H()) == null) {
                    com.android.billingclient.api.c_2 result3 = billingClient2.I();
                    w3_2 defaultList3 = y3_2.q;
                    purchaseHistoryCallback.onPurchaseHistoryResponse(result3, com.google.android.gms.internal.play_billing.b_2.t);
                    return;
                } else {
                    return;
                }
            } else {
                com.android.billingclient.api.a_2 billingClient3 = this.manager.billingClient;
                // Unlike the history branch, a failed readiness check here shows a long toast and
                // returns without calling any callback.
                if (!billingClient3.G()) {
                    Context context = this.manager.context;
                    Toast.makeText(context, "billing client is not ready", 1).show();
                    Log.d(logTag, "queryProducts:billingClient is not ready");
                    return;
                }
                com.android.billingclient.api.e_2.b_2.a_2 productBuilder = new com.android.billingclient.api.e_2.b_2.a_2();
                productBuilder.a = this.productId;
                productBuilder.b = "inapp";
                // The builder rejects a missing id before the product is built.
                if (productBuilder.a == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                List productList = m_2.j(new com.android.billingclient.api.e_2.b_2(productBuilder));
                com.android.billingclient.api.e_2.a_2 paramsBuilder = new com.android.billingclient.api.e_2.a_2();
                // An empty product list is rejected before the params are assembled.
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                HashSet<String> productTypes = new HashSet<>();
                for (com.android.billingclient.api.e_2.b_2 product : (List<com.android.billingclient.api.e_2.b_2>) productList) {
                    // Entries typed "play_pass_subs" are left out of the type set, so they never
                    // count toward a mix of types.
                    if (!"play_pass_subs".equals(product.b)) {
                        productTypes.add(product.b);
                    }
                }
                // All types must match: one "inapp" product gives a set of size 1 and passes,
                // while "inapp" plus a second type would give 2 and throw.
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                paramsBuilder.a = y3_2.q(productList);
                com.android.billingclient.api.a_2 billingClient4 = this.manager.billingClient;
                com.android.billingclient.api.e_2 params = new com.android.billingclient.api.e_2(paramsBuilder);
                // Receives the product details, or an error result with an empty list when the
                // request does not go out.
                ProductDetailsListener productDetailsListener = new ProductDetailsListener(this.manager);
                if (!billingClient4.G()) {
                    com.android.billingclient.api.c_2 result4 = com.android.billingclient.api.f_2.j;
                    productDetailsListener.a(result4, new ArrayList());
                    return;
                } else if (!billingClient4.D) {
                    u_2.e("BillingClient", "Querying product details is not supported.");
                    com.android.billingclient.api.c_2 result5 = com.android.billingclient.api.f_2.o;
                    productDetailsListener.a(result5, new ArrayList());
                    return;
                } else if (billingClient4.K(new r_2(billingClient4, params, productDetailsListener, 0), 30000, new s_2(0, productDetailsListener), billingClient4.H()) == null) {
                    com.android.billingclient.api.c_2 result6 = billingClient4.I();
                    productDetailsListener.a(result6, new ArrayList());
                    return;
                } else {
                    return;
                }
            }
        } else {
            // A nonzero mapped code ends here after logging; no query and no listener call follow.
            Log.d(logTag, "onBillingSetupFinished:" + billingResult.a);
        }
    }

    /**
     * Handles loss of the billing service connection by showing a short toast; nothing here
     * reconnects.
     */
    @Override // s2.b_2
    public final void b() {
        Log.d(this.manager.logTag, "onBillingServiceDisconnected");
        Context context = this.manager.context;
        Toast.makeText(context, context.getString(R.string.billing_connection_failure), 0).show();
    }
}
