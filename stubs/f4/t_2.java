// Stand-in for the consent SDK's bridge between a form page and the SDK, built from the form's
// parts.
package f4;

public final class t_2 {
    public final u_2 a;

    public t_2(u_2 parts) {
        this.a = parts;
    }
}
