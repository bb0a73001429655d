// Stand-in for the Play Billing library's ProductDetails (type only: no billing service ever
// answers a product query, so none is made).
package com.android.billingclient.api;

public final class d_2 {
    private d_2() {
    }
}
