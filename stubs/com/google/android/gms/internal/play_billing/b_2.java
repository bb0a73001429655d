// Stand-in for the Play Billing library's empty immutable list, handed on when a request ends
// without purchases.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class b_2 {
    public static final List t = y3_2.q;

    private b_2() {
    }
}
