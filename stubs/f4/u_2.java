// Stand-in for the consent SDK's provider of a form bridge.
package f4;

public final class u_2 implements l0_2<t_2> {
    public final k0_2 a;
    public final l0_2 b;
    public final l0_2 c;
    public final d_2 d;
    public final h0_2 e;
    public final l0_2 f;

    public u_2(k0_2 context, l0_2 settings, l0_2 store, d_2 part, h0_2 form, l0_2 state) {
        this.a = context;
        this.b = settings;
        this.c = store;
        this.d = part;
        this.e = form;
        this.f = state;
    }

    @Override
    public t_2 b() {
        return new t_2(this);
    }
}
