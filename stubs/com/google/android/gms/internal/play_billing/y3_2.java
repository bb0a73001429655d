// Stand-in for the Play Billing library's immutable-list factory: q is the empty list, q(list)
// an immutable copy.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class y3_2 {
    public static final w3_2 q = new w3_2(Collections.emptyList());

    private y3_2() {
    }

    public static List q(List list) {
        return new w3_2(list);
    }
}
