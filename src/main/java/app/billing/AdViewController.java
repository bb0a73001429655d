/*
 * Shows or hides an ad view together with its container. When shown with ads enabled, it loads a
 * first ad if none is loading or loaded. Both views may be null, and each is only touched when
 * set. hide2 and show2 can be called in any order and repeatedly.
 */
package app.billing;

import a3.l0_2;
import a3.q2_2;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.x20;

public final class AdViewController {

    public t2.h_2 adView;
    public FrameLayout container;

    public final void hide2() {
        Log.d(AdViewController.class.getSimpleName(), "hide()");
        View view = this.container;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.adView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * With showAd false, the container becomes visible while the ad view is gone. Example:
     * show2(true) on a view with no ad manager and no response info builds an empty request and
     * loads it. Once response info is present, later calls load nothing.
     */
    public final void show2(boolean showAd) {
        Log.d(AdViewController.class.getSimpleName(), "show()");
        View view = this.container;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = this.adView;
        if (view2 != null) {
            view2.setVisibility(showAd ? View.VISIBLE : View.GONE);
        }
        if (showAd) {
            // Only request a new ad when the view is not already loading one
            boolean notLoading = false;
            t2.j_2 adView0 = this.adView;
            if (adView0 != null) {
                q2_2 adClient = adView0.p;
                adClient.getClass();
                boolean loading;
                try {
                    l0_2 adManager = adClient.i;
                    if (adManager != null) {
                        loading = adManager.p0();
                    } else {
                        loading = false;
                    }
                } catch (RemoteException e) {
                    x20.i("#007 Could not call remote method.", e);
                    loading = false;
                }
                if (!loading) {
                    notLoading = true;
                }
            }
            if (notLoading) {
                t2.j_2 adView1 = this.adView;
                if ((adView1 != null ? adView1.getResponseInfo() : null) == null) {
                    t2.e_2.a_2 builder = new t2.e_2.a_2();
                    t2.e_2 adRequest = new t2.e_2(builder);
                    t2.j_2 adView2 = this.adView;
                    if (adView2 != null) {
                        adView2.a(adRequest);
                    }
                    Log.d(AdViewController.class.getSimpleName(), "show() : loadAd");
                }
            }
        }
    }
}
