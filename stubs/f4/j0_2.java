// Stands in for a User Messaging Platform supplier: b() hands out its value.
package f4;

public interface j0_2 {
    Object b();
}
