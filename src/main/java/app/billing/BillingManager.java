/*
 * Drives a one-product purchase flow over the Play Billing client. It connects the client,
 * receives purchase updates, acknowledges a matching purchase and reports owned product IDs to a
 * PurchaseListener. setupBillingClient must run first, since it sets sku and creates
 * billingClient, which the update handler needs. The handler then passes a shared purchase
 * reference to AcknowledgePurchaseCallback. Setup results go to AdRemoveBillingListener, and
 * handleResponseCode turns response codes into user messages.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.util.d1_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.u_2;
import com.fenverex.amazfitbipbuttonmaster.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import s2.n_2;
import s2.p_2;
import s2.q;
import s2.t_2;

public final class BillingManager implements s2.c_2 {

    /**
     * Created in setupBillingClient. If the update handler reaches the acknowledge step before
     * that, it throws an uninitialized-property exception.
     */
    public com.android.billingclient.api.a_2 billingClient;
    public final Context context;
    public List<com.android.billingclient.api.d_2> productDetails;
    /**
     * Starts empty and becomes "ad_remove_item" in setupBillingClient. The update handler and
     * PurchaseHistoryCallback both match product IDs against it.
     */
    public String sku;
    public final String logTag = "BillingManager";
    public final PurchaseListener listener;

    public BillingManager(Context context, PurchaseListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = listener;
        this.sku = "";
    }

    /**
     * Purchase-update callback, registered by passing this object to the client. Only code 0 with
     * a non-null list goes on to matching. Code 7 shows an already-purchased dialog and still
     * reports sku to the listener. Code 1 only logs a cancel. Any other code, or code 0 with a
     * null list, only logs.
     */
    @Override
    public final void a(com.android.billingclient.api.c_2 billingResult,
                         List<Purchase> list) {

        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int i = billingResult.a;
        String tag = this.logTag;
        Context ctx = this.context;
        if (i != 0 || list == null) {
            if (i == 7) {
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
                        new androidx.appcompat.app.AlertDialog.Builder(ctx);
                dialogBuilder.setTitle(R.string.title_payment_already_purchased);
                dialogBuilder.setMessage(R.string.msg_payment_already_purchased);
                dialogBuilder.setPositiveButton("OK", null);
                dialogBuilder.create().show();
                Log.d(tag, "Item already owned");
                this.listener.onPurchased(this.sku);
                return;
            } else if (i == 1) {
                Log.d(tag, "Item canceled");
                return;
            } else {
                Log.d(tag, "purchase unknown:" + billingResult + ".responseCode");
                return;
            }
        }

        Log.d(tag, "onPurchasesUpdated:OK");
        // obj.element ends up holding the first purchase that lists sku, and obj itself is handed to
        // AcknowledgePurchaseCallback.
        Ref.ObjectRef obj = new Ref.ObjectRef();
        // Scans purchases in list order and stops at the first one whose product IDs contain sku,
        // so later matches are ignored. For example, with purchases A listing x and B listing
        // ad_remove_item and y, and sku ad_remove_item, B is chosen.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            Iterator<String> it2 = purchase.a().iterator();
            while (true) {
                if (it2.hasNext()) {
                    if (Intrinsics.areEqual(it2.next(), this.sku)) {
                        obj.element = purchase;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (obj.element != null) {
                break;
            }
        }
        // When nothing matches, a short toast is shown and the method returns without calling the
        // listener.
        if (obj.element == null) {
            Log.d(tag, "Unknown item");
            Toast.makeText(ctx, "Unknown item", 0).show();
            return;
        }
        // A purchaseState of 4 maps to 2. Anything else, including a missing field read as 1, maps
        // to 1. Only state 1 with acknowledged explicitly false is acknowledged. A missing
        // acknowledged field counts as true and skips the step, and so does state 2.
        int i2 = ((Purchase) obj.element).c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        if (i2 == 1 && !((Purchase) obj.element).c.optBoolean("acknowledged", true)) {
            JSONObject jSONObject = ((Purchase) obj.element).c;
            // The token is read from "token", falling back to "purchaseToken" when that key is
            // absent.
            String optString =
                    jSONObject.optString("token", jSONObject.optString("purchaseToken"));
            if (optString == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            // Carries the token for the acknowledge call. An empty token is answered below through
            // the callback rather than with an exception.
            s2.a_2 params = new s2.a_2();
            params.a = optString;
            Log.d(tag, "onPurchasesUpdated : acknowledgePurchase call");
            com.android.billingclient.api.a_2 client = this.billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // The checks below run in order: the client's G() check, then the token, then the z
            // flag. Each early exit passes a fixed result to this callback instead of throwing.
            AcknowledgePurchaseCallback
                    callback = new AcknowledgePurchaseCallback(this, billingResult, obj);
            if (!client.G()) {
                com.android.billingclient.api.c_2 responseCode = com.android.billingclient.api.f_2.j;
                callback.onAcknowledgePurchaseResponse(responseCode);
                return;
            }
            if (TextUtils.isEmpty(params.a)) {
                u_2.e("BillingClient", "Please provide a valid purchase token.");
                com.android.billingclient.api.c_2 responseCode2 = com.android.billingclient.api.f_2.g;
                callback.onAcknowledgePurchaseResponse(responseCode2);
                return;
            }
            if (!client.z) {
                com.android.billingclient.api.c_2 responseCode3 = com.android.billingclient.api.f_2.b;
                callback.onAcknowledgePurchaseResponse(responseCode3);
                return;
            }

            // Submits the acknowledge work with a 30000 ms limit, passing the callback both to the
            // work and to the second handler. A null return is answered at once with the client's
            // I() result.
            if (client.K(new t_2(client, params, callback, 0), 30000L,
                    new s2.d_2(0, callback), client.H()) == null) {
                com.android.billingclient.api.c_2 responseCode4 = client.I();
                callback.onAcknowledgePurchaseResponse(responseCode4);
            }

        }
    }

    /**
     * Sets sku, creates a fresh client with this object as the purchase-update listener, and
     * starts connecting. The ff_num flag is only forwarded to AdRemoveBillingListener. Every
     * outcome that does not bind reports to that listener synchronously. A successful bind returns
     * and leaves the result to the connection object.
     */
    public final void setupBillingClient(final boolean ff_num) {
        Log.d(this.logTag, "setupBillingClient enter");
        this.sku = "ad_remove_item";
        if (this.context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        com.android.billingclient.api.a_2 billingClient =
                new com.android.billingclient.api.a_2(this.context, this, true);
        this.billingClient = billingClient;
        AdRemoveBillingListener billingClientStateListener = new AdRemoveBillingListener(this, ff_num);
        if (billingClient.G()) {
            u_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            com.android.billingclient.api.c_2 bResult = com.android.billingclient.api.f_2.i;
            billingClientStateListener.onBillingSetupFinished(bResult);
            return;
        }

        // As the log messages state, state 1 means connecting and 3 means closed, and both refuse
        // to start again.
        int i = billingClient.p;
        if (i == 1) {
            u_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            com.android.billingclient.api.c_2 bResult = com.android.billingclient.api.f_2.d;
            billingClientStateListener.onBillingSetupFinished(bResult);
            return;
        } else if (i == 3) {
            u_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            com.android.billingclient.api.c_2 responseCode = com.android.billingclient.api.f_2.j;
            billingClientStateListener.onBillingSetupFinished(responseCode);
            return;
        } else {
            // Marks the client as connecting before any work, and resets it to 0 if binding fails,
            // so a later attempt can start over.
            billingClient.p = 1;
            q qVar = billingClient.s;
            qVar.getClass();
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            p_2 receiverState = (p_2) qVar.b;
            Context context = (Context) qVar.a;
            // The receiver for purchase and alternative-billing broadcasts is registered at most
            // once per receiver state. The flag prevents a second registration on repeated setup.
            if (!receiverState.b) {
                q receiverHolder = receiverState.c;
                if (Build.VERSION.SDK_INT >= 33) {
                    d1_2.f(context, (p_2) receiverHolder.b, intentFilter);
                } else {
                    context.registerReceiver((p_2) receiverHolder.b, intentFilter);
                }
                receiverState.b = true;
            }
            u_2.d("BillingClient", "Starting in-app billing setup.");
            billingClient.v = new n_2(billingClient, billingClientStateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            PackageManager packageManager = billingClient.t.getPackageManager();
            List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
            // Only the first resolved service is tried. It is bound only when it belongs to the
            // Play Store package and has a class name. Otherwise the reason is logged and the code
            // falls through to the unavailable result.
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ResolveInfo item = queryIntentServices.get(0);
                ServiceInfo info = item.serviceInfo;
                if (info != null) {
                    String str2 = info.packageName;
                    String str3 = info.name;
                    String str;
                    if ("com.android.vending".equals(str2) && str3 != null) {
                        ComponentName componentName = new ComponentName(str2, str3);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClient.q);
                        if (billingClient.t.bindService(intent2, billingClient.v, 1)) {
                            u_2.d("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        str = "Connection to Billing service is blocked.";
                    } else {
                        str = "The device doesn't have valid Play Store.";
                    }
                    u_2.e("BillingClient", str);
                }

            }
            billingClient.p = 0;
            u_2.d("BillingClient", "Billing service unavailable on device.");
            com.android.billingclient.api.c_2 response = com.android.billingclient.api.f_2.c;
            billingClientStateListener.onBillingSetupFinished(response);
        }

    }

    /**
     * Maps a response code to a long toast and returns the code unchanged. Codes 0 and 1 return
     * silently, while -3, 3, 4 and 6 each get their own message. Any other code gets the generic
     * error text plus the number: 5 shows the error text followed by " code: 5" and returns 5.
     */
    public final int handleResponseCode(int i) {
        Context ctx = this.context;
        String str;
        if (i == 0) {
            return 0;
        }
        if (i == 1) {
            return 1;
        }
        if (i == -3) {
            str = ctx.getString(R.string.payment_message_service_timeout);
        } else if (i != 3) {
            if (i != 4) {
                if (i == 6) {
                    str = ctx.getString(R.string.payment_message_error);
                } else {
                    str = ctx.getString(R.string.payment_message_error) + " code: " + i;
                }
            } else {

                str = ctx.getString(R.string.payment_message_item_unabailable);
            }
        } else {
            // 3
            str = ctx.getString(R.string.payment_message_billing_unavailable);
        }
        Intrinsics.checkNotNullExpressionValue(str, "when (responseCode) {\n  \u2026          }\n            }");
        Toast.makeText(ctx, str, 1).show();
        return i;
    }

    /** Closes the billing client's connection, if one was set up. */
    public final void endConnection() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        if (client != null) {
            client.endConnection();
        }
    }

    /**
     * Called with an owned product ID. PurchaseHistoryCallback also sends an empty string when
     * nothing matches and "error" on a failed query.
     */
    public interface PurchaseListener {
        void onPurchased(String str);
    }
}
