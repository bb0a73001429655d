// Stand-in for the consent SDK's pair of listeners waiting for a form to load: success, failure.
package f4;

public final class h_2 {
    public final w5.h_2 a;
    public final w5.g_2 b;

    public h_2(w5.h_2 onLoaded, w5.g_2 onFailed) {
        this.a = onLoaded;
        this.b = onFailed;
    }
}
