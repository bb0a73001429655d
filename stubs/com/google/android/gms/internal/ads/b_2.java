// Stands in for the ads SDK's audio sync-frame info: sample rate, frame length in bytes, samples
// per frame and one more count, as the parser passes them.
package com.google.android.gms.internal.ads;

public final class b_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public b_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
