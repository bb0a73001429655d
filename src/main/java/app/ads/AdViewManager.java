package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import app.billing.AdViewController;
import app.billing.BillingManager;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * The banner in the activity's ad container and the remove-ad offer. Once the remove-ad item is
 * bought (AdPrefs), the container stays hidden.
 */
public final class AdViewManager {

    public final Activity activity;

    public final AdViewController controller = new AdViewController();

    public AdViewManager(Activity activity, FrameLayout adContainerView) {
        this.activity = activity;
        t2.h_2 adView = new t2.h_2(activity);
        adContainerView.addView(adView);
        this.controller.container = adContainerView;
        this.controller.adView = adView;
    }

    /** True while ads are shown, that is until the remove-ad item is bought. */
    public final boolean isAdView2(MainActivity activity) {
        return !AdPrefs.isPurchased(activity);
    }

    /** Hides the ad container once the remove-ad item is bought. */
    public final void updateAd(MainActivity activity) {
        if (!isAdView2(activity)) {
            this.controller.hide2();
        }
    }

    /** Hides the container after the purchase; otherwise shows it, with the ad only when showAd. */
    public final void updateBanner(MainActivity activity, boolean showAd) {
        if (isAdView2(activity)) {
            this.controller.show2(showAd);
        } else {
            this.controller.hide2();
        }
    }

    /**
     * The purchase runs through the billing client that setupBillingClient started; while that
     * client is not ready, the user is told billing is unavailable.
     */
    public final void showRemoveAd(MainActivity activity, BillingManager billing) {
        com.android.billingclient.api.a_2 client = billing.billingClient;
        if (client == null || !client.G()) {
            billing.handleResponseCode(com.android.billingclient.api.f_2.c.a);
        }
    }

    /** Whether the remove-ad item was bought, kept in the "purchase" preferences. */
    public static final class AdPrefs {

        public static void savePurchase(Context context, boolean purchased) {
            context.getSharedPreferences("purchase", Context.MODE_PRIVATE).edit()
                    .putBoolean("ad_remove_item", purchased).apply();
        }

        public static boolean isPurchased(Context context) {
            return context.getSharedPreferences("purchase", Context.MODE_PRIVATE)
                    .getBoolean("ad_remove_item", false);
        }
    }
}
