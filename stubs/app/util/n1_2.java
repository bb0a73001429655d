// Stand-in for the consent SDK's builder of a consent form's component: the parent component
// and the form data.
package app.util;

public final class n1_2 {
    public final Object q_2;
    public f4.m_2 r;

    public n1_2(f4.c_2 parent) {
        this.q_2 = parent;
    }
}
