package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = u3.b_2.o(parcel);
        String string = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    u3.b_2.n(parcel, header);
                } else {
                    string = u3.b_2.d(parcel, header);
                }
            } else {
                intValue = u3.b_2.k(parcel, header);
            }
        }
        u3.b_2.h(parcel, end);
        return new Scope(string, intValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
