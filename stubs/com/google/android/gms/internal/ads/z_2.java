// Stands in for the ads SDK's holder of one long result, filled in by the caller.
package com.google.android.gms.internal.ads;

public final class z_2 {
    public long a;
}
