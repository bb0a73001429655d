// Stand-in for the consent SDK's OnConsentFormDismissedListener (error is null on success).
package w5;

public interface b_2 {
    void a(f_2 error);
}
