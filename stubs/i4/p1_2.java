// Stands in for a Play services measurement supplier: a_7() hands out its value.
package i4;

public interface p1_2 {
    Object a_7();
}
