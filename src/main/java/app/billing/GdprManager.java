/*
 * Handles ad consent for an activity in two ways: static checks over the IAB TCF strings stored in
 * default shared preferences, and a flow that updates consent information and, when needed,
 * builds, loads and shows a consent form. checkConsentInfo2 stores the consent information in a
 * field that ConsentFormDialogAction later reads, so it must run before loadForm2 is used with
 * requireConsent false. loadForm2 assembles the form and its web view from components, loads the
 * form's HTML, and hands results to ConsentFormDialogAction and AdCallbacks. Errors while showing
 * route through ConsentFormLoadListener back to loadForm2. Form code must run on the main thread.
 */
package app.billing;

import a3.j3_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.util.n1_2;

import kotlin.jvm.functions.Function1;

import f4.f0_2;
import f4.h0_2;
import f4.i0_2;
import f4.k0_2;
import f4.l0_2;
import f4.m0_2;
import f4.m_2;
import f4.n_2;
import f4.o_2;
import f4.p_2;
import f4.q;
import f4.q0_2;
import f4.r0_2;
import f4.r_2;
import f4.t_2;
import f4.u_2;

import app.bluetooth.ui.AdCallbacks;

public final class GdprManager {

    /**
     * Set by checkConsentInfo2 and null until then.
     */
    public r0_2 consentInformation;

    public final Activity activity;

    public GdprManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static checks that need only a Context and read the default shared preferences of the
     * application context.
     */
    public static final class ConsentPreferences {
        /**
         * Returns true only when vendor 755 has consent, every listed purpose has a consent bit,
         * and each of purposes 2, 7, 9 and 10 is allowed by legitimate interest or by consent.
         */
        public static boolean hasAdsConsent(Context context) {
            SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "");
            // A missing key defaults to an empty string, and a stored null is mapped to one too,
            // so the charAt checks below never see null.
            if (purposeConsents == null) {
                purposeConsents = "";
            }
            String vendorConsents = preferences.getString("IABTCF_VendorConsents", "");
            if (vendorConsents == null) {
                vendorConsents = "";
            }
            String legitimateVendors = preferences.getString("IABTCF_VendorLegitimateInterests", "");
            if (legitimateVendors == null) {
                legitimateVendors = "";
            }
            String s = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
            String legitimatePurposes = s == null ? "" : s;
            // vendor 755 is the 755th character of the vendor bit strings
            boolean vendor1Consent = (vendorConsents.length() >= 755 && vendorConsents.charAt(754) == '1');
            // Same bit position, read from the vendor legitimate interest string.
            boolean vendor1Legitimate = (legitimateVendors.length() >= 755 && legitimateVendors.charAt(754) == '1');
            // every purpose in this list needs explicit consent
            boolean purposesConsent = true;
            Iterable<?> it = (Iterable<?>) com.google.android.gms.internal.ads.m_2.j(1);
            for (Object element : it) {
                int iNt = ((Number) element).intValue();
                // Purpose n is character n-1, and a string shorter than n counts as no consent;
                // for example, purpose 1 needs length at least 1 and charAt(0) == '1'.
                if (!(purposeConsents.length() >= iNt && purposeConsents.charAt(iNt - 1) == '1')) {
                    purposesConsent = false;
                    break;
                }
            }
            if (!purposesConsent || !vendor1Consent) {
                return false;
            } else {
                // each of these purposes needs legitimate interest or consent
                boolean specialOk = true;
                Iterable<?> specialPurposes = (Iterable<?>) com.google.android.gms.internal.ads.m_2.k(new Integer[]{2, 7, 9, 10});
                for (Object element : specialPurposes) {
                    int pid = ((Number) element).intValue();
                    boolean ok = false;
                    // Legitimate interest counts only when the vendor's own legitimate interest
                    // bit is set. For example, purpose 7 passes if legitimatePurposes has length 7
                    // or more and charAt(6) is '1'.
                    if (vendor1Legitimate) {
                        ok = (legitimatePurposes.length() >= pid && legitimatePurposes.charAt(pid - 1) == '1');
                    }
                    // Otherwise the purpose consent bit decides, so purpose 7 with a six-character
                    // legitimate interest string still passes when purposeConsents.charAt(6) is
                    // '1'.
                    if (!ok) {
                        ok = ((purposeConsents.length() >= pid && purposeConsents.charAt(pid - 1) == '1') && vendor1Consent);
                    }
                    // The first special purpose allowed neither way makes the whole check false.
                    if (!ok) {
                        specialOk = false;
                        break;
                    }
                }
                return specialOk;
            }
        }

        public static boolean isGdprApplies(Context context) {
            SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // A missing key reads as 0, so only an explicit 1 means GDPR applies.
            int iGetInt = prefs.getInt("IABTCF_gdprApplies", 0);
            return iGetInt == 1;
        }

        public static boolean hasConsent(Context context) {
            boolean gdpr = isGdprApplies(context);
            boolean ok = hasAdsConsent(context);
            // Same as !gdpr || ok: with gdprApplies 0 the result is true whatever the consent
            // strings say; with 1 it needs hasAdsConsent.
            return (gdpr && ok) || (!gdpr);
        }
    }

    /**
     * Updates the consent information and tells action whether ads may be shown. A required
     * consent loads the form first; an update error reaches action as false.
     */
    public final void checkConsentInfo2(Function1<? super Boolean, kotlin.Unit> action) {
        Log.d(GdprManager.class.getSimpleName(), "checkConsentInfo()");
        r0_2 info = m0_2.a(this.activity).consentInformation();
        // Kept in a field because ConsentFormDialogAction reads the stored status through it.
        this.consentInformation = info;
        info.requestConsentInfoUpdate(() -> {
            // Status 2 leads to loadForm2 with requireConsent false, where the dialog action shows
            // the form only if the stored status is still 2. Any other status passes
            // canRequestAds() straight to action.
            if (info.getConsentStatus() == 2) {
                loadForm2(action, false);
            } else {
                action.invoke(info.canRequestAds());
            }
        }, new ConsentInfoErrorListener(action));
    }

    /**
     * Builds and loads a consent form whose display is handled by ConsentFormDialogAction and
     * whose load failures go to AdCallbacks.
     */
    public final void loadForm2(Function1<? super Boolean, kotlin.Unit> action, boolean requireConsent) {
        Log.d(GdprManager.class.getSimpleName(), "loadForm()");
        ConsentFormDialogAction onLoadAndShowConsentFormIfRequiredListener = new ConsentFormDialogAction(this, requireConsent, action);
        AdCallbacks callbacks = new AdCallbacks(this, action);
        f4.l_2 formLoader = m0_2.a(this.activity).c();
        Handler dismiss = f0_2.a;
        // Form building is limited to the main thread; other threads throw before anything is
        // read.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        m_2 formData = formLoader.b.get();
        // With no form data, AdCallbacks receives an error and no form is built.
        if (formData == null) {
            callbacks.a(new q0_2("No available form can be built.", 3).a());
        } else {
            // wires up the consent form and its web view by hand
            n1_2 componentBuilder = formLoader.a.b();
            componentBuilder.r = formData;
            f4.c_2 component = (f4.c_2) componentBuilder.q_2;
            k0_2 contextFactory = component.c;
            l0_2 singletonProvider = i0_2.a(new r_2(contextFactory, 0));
            k0_2 formDataFactory = new k0_2(formData);
            h0_2 delegateFactory = new h0_2();
            k0_2 formContextFactory = component.c;
            l0_2 settingsProvider = component.g;
            f4.d_2 dependency = component.h;
            u_2 bridgeFactory = new u_2(formContextFactory, singletonProvider, settingsProvider, dependency, delegateFactory, component.d);
            p_2 viewFactory = new p_2(singletonProvider, bridgeFactory);
            l0_2<f4.e_2> stateProvider = component.d;
            l0_2 consentFormProvider = i0_2.a(new f4.j_2(formContextFactory, component.e, singletonProvider, stateProvider, formDataFactory, viewFactory));
            // p may be set only once; a value already present throws IllegalStateException.
            if (delegateFactory.p == null) {
                delegateFactory.p = consentFormProvider;
                // b() on the delegate yields the form made by consentFormProvider.
                f4.i_2 consentForm = (f4.i_2) delegateFactory.b();
                p_2 formViewFactory = (p_2) consentForm.e;
                q config = formViewFactory.p.b();
                Handler handler = f0_2.a;
                // Throws NullPointerException at once if the shared handler is null.
                java.util.Objects.requireNonNull(handler);
                u_2 formBridgeFactory = (u_2) formViewFactory.q_2;
                t_2 bridge = formBridgeFactory.b();
                o_2 formView = new o_2(config, handler, bridge);
                consentForm.g = formView;
                // The view is transparent, has JavaScript enabled, and is watched by an n_2 client
                // built around the same view.
                formView.setBackgroundColor(0);
                formView.getSettings().setJavaScriptEnabled(true);
                formView.setWebViewClient(new n_2(formView));
                // The dialog action and AdCallbacks are stored together in i before loading
                // starts, so they are in place when the page finishes.
                consentForm.i.set(new f4.h_2(onLoadAndShowConsentFormIfRequiredListener, callbacks));
                m_2 loadedFormData = consentForm.d;
                // Loads the form data's b as UTF-8 HTML, with its a as base URL and no history
                // URL.
                formView.loadDataWithBaseURL(loadedFormData.a, loadedFormData.b, "text/html", "UTF-8", null);
                // Posts j3_2 for this form on the shared handler 10000 ms after loading starts.
                handler.postDelayed(new j3_2(2, consentForm), 10000);
            } else {
                throw new IllegalStateException();
            }
        }
    }
}
