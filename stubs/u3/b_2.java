// Stands in for the Play services parcel reader: reads the id-tagged, length-framed blocks that
// the writer (ads.v_2) writes. header is the int read before each field: id in the low 16 bits,
// length in the high 16 bits, or 0xFFFF there and the length in the next int.
package u3;

import android.os.Parcel;

import java.util.ArrayList;

public final class b_2 {
    private b_2() {
    }

    private static int length(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    private static void expect(Parcel parcel, int header, int size) {
        int length = length(parcel, header);
        if (length != size) {
            throw new IllegalArgumentException("Field " + (header & 0xFFFF) + " has " + length + " bytes, expected " + size);
        }
    }

    // Reads the object header (id 20293); returns the position where the object ends.
    public static int o(Parcel parcel) {
        int header = parcel.readInt();
        int length = length(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != 20293) {
            throw new IllegalArgumentException("No object header: 0x" + Integer.toHexString(header));
        }
        int end = start + length;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Object length out of range: start " + start + ", end " + end);
        }
        return end;
    }

    // Skips the field.
    public static void n(Parcel parcel, int header) {
        int length = length(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    public static String d(Parcel parcel, int header) {
        int length = length(parcel, header);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + length);
        return value;
    }

    public static int k(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean l(Parcel parcel, int header) {
        expect(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static ArrayList f(Parcel parcel, int header) {
        int length = length(parcel, header);
        int start = parcel.dataPosition();
        if (length == 0) {
            return null;
        }
        ArrayList value = parcel.readArrayList(b_2.class.getClassLoader());
        parcel.setDataPosition(start + length);
        return value;
    }

    // Checks that the object was read up to its end.
    public static void h(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Object read to " + parcel.dataPosition() + ", ends at " + end);
        }
    }
}
