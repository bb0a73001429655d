// Stands in for the ads SDK's (Tink) AES-GCM serialization holder: a_5 is its key format marker.
package com.google.android.gms.internal.ads;

public final class fv1 {
    public static final lx1 a_5 = new lx1();

    private fv1() {
    }
}
