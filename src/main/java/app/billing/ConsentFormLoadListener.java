/*
 * Receives the outcome of showing a consent form. An error logs its message and calls loadForm2
 * again with requireConsent false; success invokes action with true.
 */
package app.billing;

import android.util.Log;

import kotlin.jvm.functions.Function1;

public final class ConsentFormLoadListener implements w5.b_2 {

    public final GdprManager manager;

    public final Function1 action;

    public ConsentFormLoadListener(GdprManager manager, Function1 action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public final void a(w5.f_2 error) {
        GdprManager manager = this.manager;
        Function1 action = this.action;
        if (error != null) {
            Log.d("GdprManager", "loadForm().show() error : " + error.b);
            manager.loadForm2(action, false);
            return;
        }
        Log.d("GdprManager", "loadForm().show() ok");
        action.invoke(Boolean.TRUE);
    }
}
