// Stands in for the ads SDK's bit reader: reads a byte array bit by bit, most significant first.
package com.google.android.gms.internal.ads;

public final class qc1 {
    private final byte[] data;
    private int bitPosition;

    public qc1(byte[] data) {
        this.data = data;
    }

    // The next numBits bits as an unsigned number (up to 31 bits).
    public int b(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (h() ? 1 : 0);
        }
        return value;
    }

    // The next bit.
    public boolean h() {
        boolean set = (data[bitPosition >> 3] & (0x80 >> (bitPosition & 7))) != 0;
        bitPosition++;
        return set;
    }

    // Skips numBits bits.
    public void g(int numBits) {
        bitPosition += numBits;
    }
}
