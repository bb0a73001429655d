// Stand-in for the consent SDK's delegate provider: it hands on to the provider bound to p later.
package f4;

public final class h0_2<T> implements l0_2<T> {
    public l0_2<T> p;

    @Override
    public T b() {
        if (p == null) {
            throw new IllegalStateException();
        }
        return p.b();
    }
}
