/*
 * Shows a loaded consent form in a full-screen, non-cancelable, translucent dialog over the
 * GdprManager's activity. It does so when consent is required or the stored consent status is 2.
 * Display results, including errors raised before the dialog appears, go to a
 * ConsentFormLoadListener built from the same manager and action.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import kotlin.jvm.functions.Function1;

import f4.f0_2;
import f4.q0_2;
import f4.r0_2;

public final class ConsentFormDialogAction implements w5.h_2 {

    public final GdprManager manager;

    /**
     * When true the form is shown regardless of status; when false it is shown only if the stored
     * consent status is 2.
     */
    public final boolean requireConsent;

    public final Function1 action;

    public ConsentFormDialogAction(GdprManager manager, boolean requireConsent, Function1 action) {
        this.manager = manager;
        this.requireConsent = requireConsent;
        this.action = action;
    }

    @Override // w5.h_2
    public final void b(f4.i_2 consentForm) {
        GdprManager manager = this.manager;
        Function1 action = this.action;
        // The status is read through the manager's consentInformation, so checkConsentInfo2 must
        // have set that field first. A missing key reads as 0, which skips the form and leaves
        // action uncalled.
        if (!this.requireConsent) {
            r0_2 consentInformation = manager.consentInformation;
            if (consentInformation.a.b.getInt("consent_status", 0) != 2) {
                return;
            }
        }
        ConsentFormLoadListener onConsentFormLoadResult = new ConsentFormLoadListener(manager, action);
        Handler dismiss = f0_2.a;
        // Any thread other than the main thread throws before the form is touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        q0_2 formError = null;
        // The compareAndSet flag lets each form be shown once; a second call becomes an error
        // passed to the listener.
        if (consentForm.h.compareAndSet(false, true)) {
            Activity owner = manager.activity;
            f4.g_2 lifecycleCallbacks = new f4.g_2(consentForm, owner);
            consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            consentForm.k.set(lifecycleCallbacks);
            consentForm.b.a = owner;
            Dialog dialog = new Dialog(owner, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentForm.g);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window == null) {
                formError = new q0_2("Activity with null windows is passed in.", 3);
            } else {
                // -1 by -1 is MATCH_PARENT on both axes and ColorDrawable(0) is transparent, so
                // the form fills the screen over the activity.
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                consentForm.j.set(onConsentFormLoadResult);
                dialog.show();
                consentForm.f = dialog;
                consentForm.g.a("UMP_messagePresented", "");
            }
        } else {
            formError = new q0_2("ConsentForm#show can only be invoked once.", 3);
        }
        // Both error cases, a reused form and a null window, take the listener's error path, which
        // loads the form again.
        if (formError != null) {
            onConsentFormLoadResult.a(formError.a());
        }
    }
}
