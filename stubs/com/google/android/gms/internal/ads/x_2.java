// Stands in for the ads SDK's extractors factory flags: a, no flag set.
package com.google.android.gms.internal.ads;

public final class x_2 {
    public static final int a = 0;

    private x_2() {
    }
}
