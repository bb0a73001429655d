// Stand-in for the Play Billing library's BillingClientStateListener: setup finished, service
// disconnected.
package s2;

public interface b_2 {
    void onBillingSetupFinished(com.android.billingclient.api.c_2 billingResult);

    void b();
}
