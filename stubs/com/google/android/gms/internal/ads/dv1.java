// Stands in for the ads SDK's (Tink) AES-GCM key parameters: R key size in bytes, S output variant.
package com.google.android.gms.internal.ads;

public final class dv1 extends l_2 {
    public int R;
    public cv1 S;
}
