// Stands in for the Play services client connection status callback type.
package s3;

public interface u_2 {
}
