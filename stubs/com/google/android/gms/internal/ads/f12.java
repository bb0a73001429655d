// Stands in for the ads SDK's (Tink) key data builder: i type URL, j value, h output prefix type,
// e builds the g12.
package com.google.android.gms.internal.ads;

public final class f12 {
    private String typeUrl;
    private byte[] value;
    private int outputPrefixType;

    public void i(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public void j(byte[] value) {
        this.value = value;
    }

    public void h(int outputPrefixType) {
        this.outputPrefixType = outputPrefixType;
    }

    public g12 e() {
        return new g12(typeUrl, value, outputPrefixType);
    }
}
