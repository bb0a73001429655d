// Stand-in for the Play Billing library's QueryProductDetailsParams with its builder and its
// Product (id and type) with builder.
package com.android.billingclient.api;

import java.util.List;

public final class e_2 {
    public final List a;

    public e_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public List a;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
