// Stands in for the ads SDK's Creator of o00: reads back the ids 2-9 that o00.writeToParcel writes.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class p00 implements Parcelable.Creator<o00> {
    @Override
    public o00 createFromParcel(Parcel parcel) {
        int end = u3.b_2.o(parcel);
        String p = null;
        String q = null;
        boolean r = false;
        boolean s = false;
        List t = null;
        boolean u = false;
        boolean v = false;
        List w = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2: p = u3.b_2.d(parcel, header); break;
                case 3: q = u3.b_2.d(parcel, header); break;
                case 4: r = u3.b_2.l(parcel, header); break;
                case 5: s = u3.b_2.l(parcel, header); break;
                case 6: t = u3.b_2.f(parcel, header); break;
                case 7: u = u3.b_2.l(parcel, header); break;
                case 8: v = u3.b_2.l(parcel, header); break;
                case 9: w = u3.b_2.f(parcel, header); break;
                default: u3.b_2.n(parcel, header); break;
            }
        }
        u3.b_2.h(parcel, end);
        return new o00(p, q, r, s, t, u, v, w);
    }

    @Override
    public o00[] newArray(int size) {
        return new o00[size];
    }
}
