// Stands in for the ads SDK's (Tink) key data: type URL, serialized value, output prefix type;
// built by the f12 builder that v() hands out.
package com.google.android.gms.internal.ads;

public final class g12 {
    public final String typeUrl;
    public final byte[] value;
    public final int outputPrefixType;

    g12(String typeUrl, byte[] value, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
    }

    public static f12 v() {
        return new f12();
    }
}
