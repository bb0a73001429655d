// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package w5;

public interface c_2 {
    void a(f_2 error);
}
