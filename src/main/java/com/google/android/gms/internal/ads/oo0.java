/*
 * Holds three final references supplied at construction and has no other behavior.
 */
package com.google.android.gms.internal.ads;

public final class oo0 {
    public final is1 a;
    public final yo0 b;
    public final dp0 c;

    public oo0(g30 a, yo0 b, dp0 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
