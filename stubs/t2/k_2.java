// Stand-in for the ads SDK's LoadAdError: an error code and its message.
package t2;

public final class k_2 {
    public final int a;
    public final String b;

    public k_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
