// Stands in for a Play services measurement flag holder: q is the shared holder, a_9() its
// current flag set, q() the flag's value. No flag server here, so the value stays at its default.
package com.google.android.gms.internal.measurement;

public final class w9 {
    public static final w9 q = new w9(Boolean.FALSE);

    private final Object value;

    private w9(Object value) {
        this.value = value;
    }

    public w9 a_9() {
        return this;
    }

    public Object q() {
        return value;
    }
}
