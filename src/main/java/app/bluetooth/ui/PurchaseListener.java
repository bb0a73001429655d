/*
 * Records a completed purchase: the ad-removal flag is saved as true only for the ad_remove_item
 * SKU and as false for any other, then a status refresh task is posted to the main thread.
 */
package app.bluetooth.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;

import app.ads.AdViewManager;
import app.billing.BillingManager;

/**
 * Listener for billing purchases.
 */

    public final class PurchaseListener implements BillingManager.PurchaseListener {
        public final MainActivity activity;

        public PurchaseListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPurchased(String sku) {
            if (sku.equals("ad_remove_item")) {
                AdViewManager.AdPrefs.savePurchase((MainActivity)activity, true);
            } else {
                AdViewManager.AdPrefs.savePurchase((MainActivity)activity, false);
            }
            Log.d("MainActivity", "onPurchasedComplete : " + sku);
            // Posting to the main looper lets the refresh touch views even if billing calls back
            // on another thread.
            new Handler(Looper.getMainLooper()).post(new StatusRefreshTask((MainActivity)activity, 1));
        }
    }
