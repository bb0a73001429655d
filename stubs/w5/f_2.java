// Stand-in for the consent SDK's FormError: an error code and its message.
package w5;

public final class f_2 {
    public final int a;
    public final String b;

    public f_2(int errorCode, String message) {
        this.a = errorCode;
        this.b = message;
    }
}
