// Stands in for the ads SDK's media byte buffer: data a, read position b, limit c; reads
// big-endian values from the position onward.
package com.google.android.gms.internal.ads;

public final class ad1 {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    // Makes room for size bytes (earlier content is not kept), position 0, limit size.
    public void b(int size) {
        if (a.length < size) {
            a = new byte[size];
        }
        b = 0;
        c = size;
    }

    // Moves the read position.
    public void e(int position) {
        b = position;
    }

    // Unsigned byte.
    public int m() {
        return a[b++] & 255;
    }

    // Unsigned 16-bit value.
    public int p() {
        return (m() << 8) | m();
    }

    // Signed 32-bit value.
    public int h() {
        return (m() << 24) | (m() << 16) | (m() << 8) | m();
    }

    // Unsigned 32-bit value.
    public long t() {
        return h() & 0xFFFFFFFFL;
    }

    // Copies length bytes into target at offset.
    public void a(byte[] target, int offset, int length) {
        System.arraycopy(a, b, target, offset, length);
        b += length;
    }

    // Number coded like a UTF-8 character (1 to 7 bytes: the leading one bits of the first byte
    // give the count, each following byte is 10xxxxxx); a malformed sequence throws.
    public long v() {
        int first = m();
        int length = 0;
        while (length < 8 && (first & (0x80 >> length)) != 0) {
            length++;
        }
        if (length == 0) {
            return first;
        }
        if (length == 1 || length > 7) {
            throw new NumberFormatException("Invalid coded number, first byte: " + first);
        }
        long value = first & (0x7F >> length);
        for (int i = 1; i < length; i++) {
            int next = m();
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid coded number, byte " + i + ": " + next);
            }
            value = (value << 6) | (next & 0x3F);
        }
        return value;
    }
}
