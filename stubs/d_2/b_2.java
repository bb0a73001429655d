// Stands in for Play services' older OnConnectionFailedListener type, one kind of s3.i_2.
package d_2;

public interface b_2 extends s3.i_2 {
}
