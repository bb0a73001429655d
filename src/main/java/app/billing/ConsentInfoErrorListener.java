/*
 * Logs a consent info update error with its code and message, then invokes the action with false.
 */
package app.billing;

import android.util.Log;

import kotlin.jvm.functions.Function1;

public final class ConsentInfoErrorListener implements w5.c_2 {

    public final Function1 action;

    public ConsentInfoErrorListener(Function1 action) {
        this.action = action;
    }

    public final void a(w5.f_2 error) {
        Log.d("GdprManager", "checkConsentInfo::error " + error.a + "::" + error.b);
        this.action.invoke(Boolean.FALSE);
    }
}
