// Stand-in for the Play Billing library's PurchasesUpdatedListener.
package s2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface c_2 {
    void a(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases);
}
