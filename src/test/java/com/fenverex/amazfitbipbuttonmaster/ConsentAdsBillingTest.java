/*
 * Drives MainActivity, ConsentPreferences, BillingManager and PurchaseHistoryCallback under
 * Robolectric, then checks the ad container, the drawer entries, toasts and dialogs. Tests first
 * write consent and analytics values into SharedPreferences, then start the activity or call the
 * consent checks directly. Consent strings pair a ten-character purpose string with a
 * 755-character vendor string in which only the last character varies. The billing test feeds
 * response codes, purchase updates and history results straight into one BillingManager and
 * collects what its listener reports in a list.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.AdViewManager;
import app.billing.BillingManager;
import app.billing.GdprManager.ConsentPreferences;
import app.billing.PurchaseHistoryCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Consent at start and from the drawer, the banner, the remove-ad purchase; their rules. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdsBillingTest {
    /**
     * Ten purpose flags, all '1', so every purpose has consent when this is the purpose-consent
     * string.
     */
    private static final String ALL = "1111111111";
    private Application app;
    /**
     * The default preferences file, where the tests write the IABTCF_ keys and consent_status.
     */
    private SharedPreferences tcf;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        tcf = PreferenceManager.getDefaultSharedPreferences(app);
        AppHost.grantPermissions();
        AppHost.bindService();
    }

    /**
     * Fills 755 characters with '0' and puts c at index 754, so only position 755 counted from one
     * carries the flag; for example, vendor755('1').substring(1) is 754 long and never reaches
     * that position.
     */
    private static String vendor755(char c) {
        char[] s = new char[755];
        Arrays.fill(s, '0');
        s[754] = c;
        return new String(s);
    }

    /**
     * Reads the analytics collection flag and treats a missing key as false.
     */
    private boolean analyticsOn() {
        return app.getSharedPreferences("analytics", Context.MODE_PRIVATE).getBoolean("collection_enabled", false);
    }

    private static Menu menu(MainActivity a) {
        return a.getBinding().navView.getMenu();
    }

    @Test
    public void startWithoutGdprShowsBannerAndSetsUpBilling() {
        // No IABTCF_gdprApplies key is written, so GDPR does not apply; the banner shows,
        // analytics is on, and the drawer offers remove-ad rather than the consent entry.
        tcf.edit().putInt("consent_status", 1).commit();
        MainActivity a = AppHost.startMain();
        FrameLayout box = a.getBinding().content.adContainerView;
        assertTrue(analyticsOn());
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.VISIBLE, box.getChildAt(0).getVisibility());
        assertFalse(menu(a).findItem(R.id.nav_gdpr_settings).isVisible());
        assertTrue(menu(a).findItem(R.id.nav_remove_ad).isVisible());
    }

    @Test
    public void gdprWithoutConsentHidesAdAndConsentEntryEndsInErrorPath() {
        // GDPR applies but no purpose or vendor strings exist, so the container stays visible
        // while its first child is hidden, and the consent entry replaces remove-ad.
        tcf.edit().putInt("IABTCF_gdprApplies", 1).putInt("consent_status", 2).commit();
        MainActivity a = AppHost.startMain();
        FrameLayout box = a.getBinding().content.adContainerView;
        assertFalse(analyticsOn());
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, box.getChildAt(0).getVisibility());
        assertTrue(menu(a).findItem(R.id.nav_gdpr_settings).isVisible());
        assertFalse(menu(a).findItem(R.id.nav_remove_ad).isVisible());

        // With consent given now, the entry's form can't load and applyConsent(false) runs again.
        tcf.edit().putString("IABTCF_PurposeConsents", ALL).putString("IABTCF_VendorConsents", vendor755('1')).commit();
        // Analytics is switched on by hand so that the later assertFalse proves that picking the
        // entry turned it off again.
        app.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit().putBoolean("collection_enabled", true).commit();
        // Kept so the test can show that picking the entry opens no new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(menu(a).performIdentifierAction(R.id.nav_gdpr_settings, 0));
        AppHost.idle(100);
        assertFalse(analyticsOn());
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, box.getChildAt(0).getVisibility());
        assertTrue(menu(a).findItem(R.id.nav_remove_ad).isVisible());
    }

    @Test
    public void removeAdShowsUnavailableThenDeliveredPurchaseHidesAds() {
        // Billing is not reachable here, so the remove-ad entry only toasts the unavailable
        // message and the container stays visible.
        tcf.edit().putInt("consent_status", 3).commit();
        MainActivity a = AppHost.startMain();
        FrameLayout box = a.getBinding().content.adContainerView;
        assertTrue(menu(a).performIdentifierAction(R.id.nav_remove_ad, 0));
        AppHost.idle(100);
        assertEquals(app.getString(R.string.payment_message_billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, box.getVisibility());

        // A PURCHASES_UPDATED broadcast with response code 0 and one unacknowledged ad_remove_item
        // purchase in state 1; once it is delivered, the item is marked purchased, the container
        // is gone and the drawer entry is hidden.
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("responseCode", 0)
                .putStringArrayListExtra("purchases", new ArrayList<>(Collections.singletonList(
                        "{\"productId\":\"ad_remove_item\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t\"}")));
        app.sendBroadcast(update);
        AppHost.idle(100);
        assertTrue(AdViewManager.AdPrefs.isPurchased(a));
        assertEquals(app.getString(R.string.msg_purchased_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, box.getVisibility());
        assertFalse(menu(a).findItem(R.id.nav_remove_ad).isVisible());
    }

    @Test
    public void consentRules() {
        // With no IABTCF keys at all, hasConsent is still true while hasAdsConsent is false, so
        // hasConsent does not need ads consent when GDPR is off.
        assertFalse(ConsentPreferences.isGdprApplies(app));
        assertFalse(ConsentPreferences.hasAdsConsent(app));
        assertTrue(ConsentPreferences.hasConsent(app));

        tcf.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", ALL)
                .putString("IABTCF_VendorConsents", vendor755('1')).commit();
        assertTrue(ConsentPreferences.isGdprApplies(app));
        assertTrue(ConsentPreferences.hasConsent(app));
        // Vendor 755 is the 755th character; a shorter string is no consent.
        tcf.edit().putString("IABTCF_VendorConsents", vendor755('1').substring(1)).commit();
        // Cutting the vendor string to 754 characters drops position 755, so consent fails.
        assertFalse(ConsentPreferences.hasConsent(app));
        // Purpose 1 needs consent; purposes 2, 7, 9, 10 pass by legitimate interest of vendor 755.
        tcf.edit().putString("IABTCF_VendorConsents", vendor755('1')).putString("IABTCF_PurposeConsents", "0111111111").commit();
        assertFalse(ConsentPreferences.hasAdsConsent(app));
        // Counting from one, "0100001011" has '1' at 2, 7, 9 and 10 and the vendor's interest flag
        // is '1'; together with purpose 1's consent in "1000000000", ads consent holds.
        tcf.edit().putString("IABTCF_PurposeConsents", "1000000000").putString("IABTCF_PurposeLegitimateInterests", "0100001011")
                .putString("IABTCF_VendorLegitimateInterests", vendor755('1')).commit();
        assertTrue(ConsentPreferences.hasAdsConsent(app));
        // The same purpose strings with the vendor's legitimate-interest flag at '0' no longer
        // suffice.
        tcf.edit().putString("IABTCF_VendorLegitimateInterests", vendor755('0')).commit();
        assertFalse(ConsentPreferences.hasAdsConsent(app));
        // The nine-character interest string has no position 10, so ads consent fails even with
        // the vendor flag restored.
        tcf.edit().putString("IABTCF_VendorLegitimateInterests", vendor755('1')).putString("IABTCF_PurposeLegitimateInterests", "010000101").commit();
        assertFalse(ConsentPreferences.hasAdsConsent(app));
    }

    @Test
    public void billingResponseCodesAndHistoryResult() throws Exception {
        List<String> got = new ArrayList<>();
        // The listener is got::add, so every string BillingManager reports lands in got in order.
        BillingManager billing = new BillingManager(AppHost.startMain(), got::add);
        // With no reachable billing service, setup reports "not ready" exactly once.
        billing.setupBillingClient(true);
        assertEquals(Collections.singletonList("not ready"), got);

        // Codes 0 and 1 come back unchanged and raise no toast.
        int[] silent = {0, 1};
        for (int code : silent) {
            ShadowToast.reset();
            assertEquals(code, billing.handleResponseCode(code));
            assertNull(ShadowToast.getTextOfLatestToast());
        }
        String error = app.getString(R.string.payment_message_error);
        // Each pair is a code and its toast: -3, 3 and 4 have their own messages, 6 gives the
        // plain error text, and 5 gets " code: 5" appended to it.
        Object[][] shown = {{-3, app.getString(R.string.payment_message_service_timeout)},
                {3, app.getString(R.string.payment_message_billing_unavailable)},
                {4, app.getString(R.string.payment_message_item_unabailable)}, {6, error}, {5, error + " code: 5"}};
        for (Object[] c : shown) {
            assertEquals(c[0], billing.handleResponseCode((Integer) c[0]));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }

        // A purchase update: 7 reports the item as owned (with a dialog), 1 is silent, an unknown item toasts.
        got.clear();
        billing.a(new c_2(7, ""), null);
        billing.a(new c_2(1, ""), null);
        assertEquals(Collections.singletonList("ad_remove_item"), got);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        billing.a(new c_2(0, ""), Collections.singletonList(new Purchase("{\"productId\":\"other\"}")));
        assertEquals("Unknown item", ShadowToast.getTextOfLatestToast());

        // The history: an owned item, a pending one (state 4) and another product give "", a failure "error".
        got.clear();
        // Built on the same BillingManager, so history results reach got through the same
        // listener.
        PurchaseHistoryCallback history = new PurchaseHistoryCallback(billing);
        // The owned purchase names ad_remove_item inside a productIds array beside another id, not
        // in productId, and still yields "ad_remove_item".
        history.onPurchaseHistoryResponse(new c_2(0, ""), Arrays.asList(new Purchase("{\"productId\":\"other\"}"),
                new Purchase("{\"productIds\":[\"x\",\"ad_remove_item\"],\"purchaseState\":1}")));
        history.onPurchaseHistoryResponse(new c_2(0, ""), Arrays.asList(
                new Purchase("{\"productId\":\"ad_remove_item\",\"purchaseState\":4}"), new Purchase("{\"productId\":\"other\"}")));
        // Response code 6 with an empty list yields "error".
        history.onPurchaseHistoryResponse(new c_2(6, ""), Collections.emptyList());
        assertEquals(Arrays.asList("ad_remove_item", "", "error"), got);
    }
}
