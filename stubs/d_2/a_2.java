// Stands in for Play services' older ConnectionCallbacks type, one kind of s3.c_2.
package d_2;

public interface a_2 extends s3.c_2 {
}
