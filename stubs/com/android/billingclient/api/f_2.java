// Stand-in for the Play Billing library's table of fixed BillingResults that the client answers
// with when a request cannot reach the billing service.
package com.android.billingclient.api;

public final class f_2 {
    public static final c_2 i = new c_2(0, "Service connection is valid.");
    public static final c_2 j = new c_2(-1, "Service connection is disconnected.");
    public static final c_2 n = new c_2(-3, "Timeout communicating with service.");
    public static final c_2 c = new c_2(3, "Billing service unavailable on device.");
    public static final c_2 b = new c_2(-2, "Acknowledging purchases is not supported.");
    public static final c_2 o = new c_2(-2, "Querying product details is not supported.");
    public static final c_2 d = new c_2(5, "Client is already in the process of connecting to billing service.");
    public static final c_2 e = new c_2(5, "Invalid product type.");
    public static final c_2 g = new c_2(5, "Invalid purchase token.");
    public static final c_2 k = new c_2(6, "Request could not be started.");

    private f_2() {
    }
}
