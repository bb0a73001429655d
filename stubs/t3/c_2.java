// Stands in for Play services' client settings type.
package t3;

public final class c_2 {
}
