// Stand-in for the consent SDK's single-instance provider: the wrapped provider is asked once
// and its part is kept.
package f4;

public final class i0_2<T> implements l0_2<T> {
    private l0_2<T> source;
    private T instance;

    private i0_2(l0_2<T> source) {
        this.source = source;
    }

    public static <T> l0_2<T> a(l0_2<T> source) {
        return new i0_2<>(source);
    }

    @Override
    public synchronized T b() {
        if (source != null) {
            instance = source.b();
            source = null;
        }
        return instance;
    }
}
