// Stands in for the ads SDK's (Tink) AES-GCM key format: the key size in bytes; b() serializes it
// (4 bytes, big-endian).
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public final class p02 {
    private int keySize;

    public static f42 y() {
        return new f42(new p02());
    }

    public static void B(p02 format, int keySize) {
        format.keySize = keySize;
    }

    public byte[] b() {
        return ByteBuffer.allocate(4).putInt(keySize).array();
    }

    p02 copy() {
        p02 copy = new p02();
        copy.keySize = keySize;
        return copy;
    }
}
