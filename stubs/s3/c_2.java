// Stands in for the Play services ConnectionCallbacks type.
package s3;

public interface c_2 {
}
