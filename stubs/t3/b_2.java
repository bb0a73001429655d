// Stands in for Play services' base client; c_2 is its connection progress callback type.
package t3;

public abstract class b_2 {
    public interface c_2 {
    }
}
