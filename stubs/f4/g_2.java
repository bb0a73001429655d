// Stand-in for the consent SDK's watch over the activity a form is shown over: when that
// activity is destroyed, the form's dialog goes with it.
package f4;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

public final class g_2 implements Application.ActivityLifecycleCallbacks {
    public final i_2 a;
    public final Activity b;

    public g_2(i_2 form, Activity owner) {
        this.a = form;
        this.b = owner;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != b) {
            return;
        }
        Dialog dialog = a.f;
        if (dialog != null) {
            dialog.dismiss();
            a.f = null;
        }
        a.a.unregisterActivityLifecycleCallbacks(this);
        a.k.compareAndSet(this, null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
