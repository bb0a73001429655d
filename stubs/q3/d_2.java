// Stands in for Play services' API feature type.
package q3;

public final class d_2 {
}
