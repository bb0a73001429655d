// Stands in for the ads SDK's audio stream parameters: b largest block size, e sample rate,
// f sample-rate code, g channel count, i sample-size code.
package com.google.android.gms.internal.ads;

public final class c0_2 {
    public int b;
    public int e;
    public int f;
    public int g;
    public int i;
}
