// Stands in for the ads SDK's (Tink) AES-GCM variant: how the output is prefixed.
package com.google.android.gms.internal.ads;

public final class cv1 {
    public static final cv1 b = new cv1("TINK");
    public static final cv1 c = new cv1("CRUNCHY");
    public static final cv1 d = new cv1("NO_PREFIX");

    private final String name;

    private cv1(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
