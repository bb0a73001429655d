// Stand-in for the consent SDK's OnConsentFormLoadFailureListener.
package w5;

public interface g_2 {
    void a(f_2 error);
}
