// Stand-in for the Play Billing client's receiver of the purchase-updates broadcast. The
// stand-in reads its own extras: "responseCode" (int) and "purchases" (purchase JSON strings),
// and hands them to the PurchasesUpdatedListener.
package s2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class p_2 extends BroadcastReceiver {
    /** Whether the receiver is registered. */
    public boolean b;
    public final q c;
    public final c_2 d;

    public p_2(q holder, c_2 listener) {
        this.c = holder;
        this.d = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("responseCode", 6);
        ArrayList<String> data = intent.getStringArrayListExtra("purchases");
        List<Purchase> purchases = null;
        if (data != null) {
            purchases = new ArrayList<>();
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json));
                } catch (JSONException e) {
                    Log.w("BillingClient", "Unreadable purchase: " + json, e);
                }
            }
        }
        d.a(new com.android.billingclient.api.c_2(code, ""), purchases);
    }
}
