/*
 * A Parcelable value holding two strings, four booleans and two lists. writeToParcel writes them
 * under tags 2 to 9 in declaration order, between an opening call whose result is handed to a
 * closing call. The constructor keeps every argument as given, except w.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelableBase;

public final class o00 extends ParcelableBase {
    /**
     * The Parcelable contract requires this public static CREATOR field.
     */
    public static final Parcelable.Creator<o00> CREATOR = new p00();
    public final String p;
    public final String q;
    public final boolean r;
    public final boolean s;
    public final List t;
    public final boolean u;
    public final boolean v;
    public final List w;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = v_2.u(parcel, 20293);
        v_2.p(parcel, 2, this.p);
        v_2.p(parcel, 3, this.q);
        v_2.c(parcel, 4, this.r);
        v_2.c(parcel, 5, this.s);
        v_2.r(parcel, 6, this.t);
        v_2.c(parcel, 7, this.u);
        v_2.c(parcel, 8, this.v);
        v_2.r(parcel, 9, this.w);
        v_2.y(parcel, start);
    }

    public o00(String p, String q, boolean r, boolean s, List t, boolean u, boolean v, List w) {
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        // A null w becomes a new empty ArrayList, while a null t is stored as null.
        this.w = w == null ? new ArrayList() : w;
    }
}
