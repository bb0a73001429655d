// Stand-in for the ads SDK's AdRequest and its builder (no targeting is set).
package t2;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
