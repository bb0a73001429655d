// Stand-in for the consent SDK's per-application component: the consent information, the form
// loader and the parts a consent form is wired from.
package f4;

import android.app.Application;

import app.util.n1_2;

public final class c_2 {
    public final k0_2<Application> c;
    public final l0_2<e_2> d;
    public final r0_2 e;
    public final l0_2<s0_2> g;
    public final d_2 h;
    private final l_2 loader;

    public c_2(Application application) {
        this.c = new k0_2<>(application);
        this.d = new k0_2<>(new e_2());
        s0_2 store = new s0_2(application);
        this.e = new r0_2(store);
        this.g = new k0_2<>(store);
        this.h = new d_2();
        this.loader = new l_2(this);
    }

    /** Builder of a consent form's component. */
    public n1_2 b() {
        return new n1_2(this);
    }

    public l_2 c() {
        return loader;
    }

    public r0_2 consentInformation() {
        return e;
    }
}
