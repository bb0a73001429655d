// Stands in for the ads SDK's (Tink) serialized key parameters: wraps the key data.
package com.google.android.gms.internal.ads;

public final class xx1 {
    public final g12 keyData;

    private xx1(g12 keyData) {
        this.keyData = keyData;
    }

    public static xx1 a(g12 keyData) {
        return new xx1(keyData);
    }
}
