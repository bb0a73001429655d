// Stands in for the Play services OnConnectionFailedListener type.
package s3;

public interface i_2 {
}
