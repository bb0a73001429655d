// Stand-in for the consent SDK's error with a FormError code (1 internal, 3 invalid operation,
// 4 timeout); a() gives the FormError the listeners receive.
package f4;

public final class q0_2 {
    public final String p;
    public final int q;

    public q0_2(String message, int code) {
        this.p = message;
        this.q = code;
    }

    public w5.f_2 a() {
        return new w5.f_2(q, p);
    }
}
