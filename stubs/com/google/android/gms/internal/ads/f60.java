// Stands in for the ads SDK's extractor flags: L, no flag set.
package com.google.android.gms.internal.ads;

public final class f60 {
    public static final int L = 0;

    private f60() {
    }
}
