// Stand-in for the consent SDK's provider of one of its parts.
package f4;

public interface l0_2<T> {
    T b();
}
