// Stands in for the ads SDK's (Tink) key format builder: q is the p02 being built; g() must come
// before a change (it copies q once e() has handed it out), e() hands q out.
package com.google.android.gms.internal.ads;

public final class f42 {
    public p02 q;
    private boolean built;

    f42(p02 q) {
        this.q = q;
    }

    public void g() {
        if (built) {
            q = q.copy();
            built = false;
        }
    }

    public p02 e() {
        built = true;
        return q;
    }
}
