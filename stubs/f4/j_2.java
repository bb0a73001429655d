// Stand-in for the consent SDK's provider of a consent form from its parts.
package f4;

import android.app.Application;

public final class j_2 implements l0_2<i_2> {
    public final k0_2 a;
    public final r0_2 b;
    public final l0_2 c;
    public final l0_2<e_2> d;
    public final k0_2 e;
    public final p_2 f;

    public j_2(k0_2 context, r0_2 information, l0_2 settings, l0_2<e_2> state, k0_2 formData, p_2 viewFactory) {
        this.a = context;
        this.b = information;
        this.c = settings;
        this.d = state;
        this.e = formData;
        this.f = viewFactory;
    }

    @Override
    public i_2 b() {
        return new i_2((Application) a.b(), d.b(), b, (m_2) e.b(), f);
    }
}
