// Stands in for the ads SDK's media utility class: a is a shared setting nothing here changes;
// l is the table of the CRC-8 (polynomial x^8 + x^2 + x + 1) that a header checksum looks up.
package com.google.android.gms.internal.ads;

public final class fi1 {
    public static int a;
    public static final int[] l = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 255 : (crc << 1) & 255;
            }
            l[i] = crc;
        }
    }

    private fi1() {
    }
}
