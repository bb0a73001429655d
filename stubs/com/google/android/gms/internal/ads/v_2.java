// Stands in for the Play services parcel writer: fields go out as id-tagged, length-framed blocks
// (header int: id in the low 16 bits, length in the high 16 bits, or 0xFFFF there and the length
// in the next int), the framing u3.b_2 reads. A null String or List is left out.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import java.util.List;

public final class v_2 {
    private v_2() {
    }

    // Opens a block with the long header and a length to fill in; returns where its data starts.
    public static int u(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Closes the block opened by u: writes the length of what came after start.
    public static void y(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void p(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = u(parcel, id);
        parcel.writeString(value);
        y(parcel, start);
    }

    public static void c(Parcel parcel, int id, boolean value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void r(Parcel parcel, int id, List value) {
        if (value == null) {
            return;
        }
        int start = u(parcel, id);
        parcel.writeList(value);
        y(parcel, start);
    }
}
