// Stand-in for the consent SDK's OnConsentFormLoadSuccessListener.
package w5;

public interface h_2 {
    void b(f4.i_2 consentForm);
}
