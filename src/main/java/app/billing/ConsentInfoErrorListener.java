package app.billing;

import android.util.Log;

import e7.l_2;

public final class ConsentInfoErrorListener implements w5.c_2 {

    public final l_2 action;

    public ConsentInfoErrorListener(l_2 action) {
        this.action = action;
    }

    /**
     * A consent info error is logged and the action receives FALSE.
     */
    public final void a(w5.f_2 error) {
        Log.d("GdprManager", "checkConsentInfo::error " + error.a + "::" + error.b);
        this.action.e(Boolean.FALSE);
    }
}
