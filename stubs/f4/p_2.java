// Stand-in for the consent SDK's form-view factory: the view settings and the bridge provider.
package f4;

public final class p_2 {
    public final l0_2<q> p;
    public final Object q_2;

    public p_2(l0_2<q> settings, u_2 bridge) {
        this.p = settings;
        this.q_2 = bridge;
    }
}
