// Stands in for the Play services account accessor type.
package t3;

public interface h_2 {
}
