// Stand-in for the consent SDK's ConsentInformation. There is no consent server: the information
// is what the preferences hold (consent_status 0 unknown, 1 not required, 2 required, 3 obtained),
// so an update completes from them at once, or fails when they can't be read.
package f4;

public final class r0_2 {
    public final s0_2 a;

    public r0_2(s0_2 store) {
        this.a = store;
    }

    public int getConsentStatus() {
        return a.b.getInt("consent_status", 0);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == 1 || status == 3;
    }

    public void requestConsentInfoUpdate(Runnable onUpdated, w5.c_2 onError) {
        try {
            getConsentStatus();
        } catch (ClassCastException e) {
            onError.a(new w5.f_2(1, "Stored consent status can't be read."));
            return;
        }
        onUpdated.run();
    }
}
