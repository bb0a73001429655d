// Stand-in for the consent SDK's provider of a part that already exists.
package f4;

public final class k0_2<T> implements l0_2<T> {
    public final T p;

    public k0_2(T instance) {
        this.p = instance;
    }

    @Override
    public T b() {
        return p;
    }
}
