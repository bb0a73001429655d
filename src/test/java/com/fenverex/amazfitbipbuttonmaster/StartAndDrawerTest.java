/*
 * Checks what MainActivity does from launch onward. That covers permission requests and their
 * answers, connecting a saved watch or offering the device chooser, and bottom navigation swapping
 * Home and Setting. It also covers the toolbar subtitle, which tracks Bluetooth and link state,
 * and the drawer's theme, about, notices, contact and version entries. setUp enables Bluetooth,
 * turns command "111" off and binds the service; most tests then go through startReady(), which
 * also grants permissions and saves the watch. Dialogs are read through ShadowDialog, pages
 * through the WebView shadow, and tearDown restores the process-wide night mode that the theme
 * tests change.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import app.bluetooth.ui.DeviceListAdapter;
import app.bluetooth.ui.NoOpCallback;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start through MainActivity, the drawer's theme, about, notices, contact and version entries. */
@RunWith(RobolectricTestRunner.class)
public class StartAndDrawerTest {
    /**
     * Saved by startReady and expected as the device extra of the service start intent.
     */
    private static final String WATCH = "C1:22:33:44:55:66";
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // "111" not used: its default, a recording action, would ask for a folder and the microphone on Home
        app.getSharedPreferences("cmd_action", 0).edit().putInt("111", 0).commit();
        AppHost.bindService();
    }

    @After
    public void tearDown() {
        // The default night mode is static in AppCompatDelegate, so a theme picked in one test
        // would otherwise carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Permissions granted, a saved watch and the bound service, as on an ordinary start. */
    private MainActivity startReady() {
        AppHost.grantPermissions();
        app.getSharedPreferences("device", 0).edit().putString("address", WATCH).commit();
        return AppHost.startMain();
    }

    private static Menu drawer(MainActivity a) {
        return a.getBinding().navView.getMenu();
    }

    /** Taps a drawer entry and returns the dialog it shows. */
    private static AlertDialog tap(MainActivity a, int id) {
        // performIdentifierAction returns true only when the menu found and handled the id. The
        // idle lets the dialog appear.
        assertTrue(drawer(a).performIdentifierAction(id, 0));
        AppHost.idle(100);
        // Returns null when no dialog was shown; a dialog of another type would fail the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String page(View view) {
        // Searches depth first, children in order, and returns the HTML last loaded into the first
        // WebView it finds, or null when there is none.
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String s = page(((ViewGroup) view).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    private static String subtitleAfterTick(MainActivity a) {
        AppHost.idle(2300); // a 1600 ms tick after the 600 ms service discovery
        // String.valueOf turns a missing subtitle into "null" rather than throwing.
        return String.valueOf(a.getSupportActionBar().getSubtitle());
    }

    @Test
    public void startOpensScreensConnectsSavedWatchAndHandsServiceToHome() {
        MainActivity a = startReady();
        AmazfitBipButtonService service = a.mBindedService;
        // The title comes from the app's name.
        assertEquals("Watch Button Controller", a.getBinding().toolbar.getTitle().toString());
        assertNotNull(drawer(a).findItem(R.id.nav_theme));
        for (int i = 0; i < a.getBinding().toolbar.getChildCount(); i++) {
            // Clicks every ImageButton in the toolbar, which includes the drawer toggle.
            if (a.getBinding().toolbar.getChildAt(i) instanceof ImageButton) {
                a.getBinding().toolbar.getChildAt(i).performClick(); // the drawer toggle
            }
        }
        // The drawer opens over time; idling plus one computeScroll finishes the slide that the
        // host never draws.
        AppHost.idle(1000);
        a.getBinding().drawerLayout.computeScroll();
        AppHost.idle(10);
        assertTrue(a.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        // Home is the start screen, both in the bottom navigation and as a visible fragment.
        assertEquals(R.id.home, a.getBinding().content.bottomNavigation.getSelectedItemId());
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("HOME");
        assertTrue(home.isVisible());
        // the bound service reached Home and the status listener
        assertNotNull(service);
        assertNotNull(home.binding.commandList.getAdapter());
        // Home gives the service's status listener a NoOpCallback.
        assertTrue(service.getButtonController().statusListener instanceof NoOpCallback);
        // granted already: no request, the saved watch is connected, no chooser
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertSame(adapter, a.bluetoothAdapter);
        Intent started = shadowOf(app).getNextStartedService();
        // The service start intent carries the saved watch as a BluetoothDevice under "device".
        assertEquals(WATCH, started.getParcelableExtra("device", BluetoothDevice.class).getAddress());
        // With a watch saved, no chooser dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        a.getBinding().content.bottomNavigation.setSelectedItemId(R.id.setting);
        AppHost.idle(100);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("SETTING").isVisible());
        // Leaving Home removes its fragment instead of hiding it, so returning builds a new Home
        // whose list gets its adapter again.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("HOME"));
        a.getBinding().content.bottomNavigation.setSelectedItemId(R.id.home);
        AppHost.idle(100);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("SETTING"));
        home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("HOME");
        assertNotNull(home.binding.commandList.getAdapter());
    }

    @Test
    public void permissionsAskedOnceAfterConsentThenChooserWhenNoWatchSaved() {
        // Bluetooth granted on an earlier start, notifications not: one request for the whole list, no connect yet
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT);
        MainActivity a = AppHost.startMain();
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Both permissions are requested in this order, including the one already granted.
        assertArrayEquals(new String[]{POST_NOTIFICATIONS, BLUETOOTH_CONNECT}, request.requestedPermissions);
        // No dialog appears until the request is answered.
        assertNull(ShadowDialog.getLatestDialog());

        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        AppHost.idle(100);
        assertSame(adapter, a.bluetoothAdapter);
        // No watch is saved in this test, so the single dialog shown is the device chooser.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.getListView().getAdapter() instanceof DeviceListAdapter);
    }

    @Test
    public void refusedBluetoothPermissionLeadsToAppSettings() {
        // Nothing is granted, so the request is made at start.
        MainActivity a = AppHost.startMain();
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        AppHost.idle(100);
        // Without Bluetooth permission the activity keeps no adapter.
        assertNull(a.bluetoothAdapter);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog cannot be dismissed; its one way out is the positive button.
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(a.getString(R.string.message_bt_connect),
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Earlier starts are cleared so the next started activity is the one the button opens.
        shadowOf(a).clearNextStartedActivities();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(10);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings opens on this app's own details page, and the activity finishes behind it.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void subtitleFollowsBluetoothAndLinkStateOnTimer() {
        MainActivity a = startReady();
        // Before the service gets its start command there is no link, so the subtitle is empty.
        assertEquals("", subtitleAfterTick(a));
        // the service started with the saved watch; the phone links its GATT at once
        AmazfitBipButtonService service = a.mBindedService;
        // The intent MainActivity started, with the saved watch as its extra, is handed to the
        // service by hand.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        BtButtonController bt = service.getButtonController();
        assertEquals("connecting", subtitleAfterTick(a));
        // Only the button service with its notify characteristic is offered; that is enough for
        // the subtitle to read "connected".
        BluetoothGattService s = new BluetoothGattService(bt.getUUID_SERVICE(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(bt.getUUID_NOTIFY(), 16, 0));
        shadowOf(bt.gatt).addDiscoverableService(s);
        shadowOf(bt.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertEquals("connected", subtitleAfterTick(a));
        shadowOf(bt.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals("disconnected", subtitleAfterTick(a));
        shadowOf(adapter).setEnabled(false);
        // With the adapter off, the subtitle reports Bluetooth itself, not the link.
        assertEquals("bluetooth is off", subtitleAfterTick(a));
        // paused: no refresh
        shadowOf(adapter).setEnabled(true);
        // Once paused, the timer no longer updates the subtitle, so turning Bluetooth back on is
        // not shown.
        a.onPause();
        assertEquals("bluetooth is off", subtitleAfterTick(a));
    }

    /** Shows the theme dialog from the drawer, checks its items and checked row, and picks one. */
    private static void chooseTheme(MainActivity a, int checked, int which) {
        DrawerLayout drawerLayout = a.getBinding().drawerLayout;
        // Opened without animation, so the drawer is open before the entry is tapped.
        drawerLayout.openDrawer(GravityCompat.START, false);
        AlertDialog d = tap(a, R.id.nav_theme);
        ListView list = d.getListView();
        assertEquals("Light Dark System default", list.getItemAtPosition(0) + " " + list.getItemAtPosition(1) + " " + list.getItemAtPosition(2));
        // Checked row is the theme in force before the pick: row 2 when nothing has been saved
        // yet.
        assertEquals(checked, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(which);
        AppHost.idle(1000);
        drawerLayout.computeScroll(); // the frame the host doesn't draw ends the closing slide
        AppHost.idle(10);
        // Stored as the picked row index. The default -5 lies outside 0 to 2, so an unsaved value
        // never passes.
        assertEquals(which, a.getSharedPreferences("theme", 0).getInt("theme", -5));
        assertFalse(d.isShowing());
        // Picking closes both the dialog and the drawer.
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Each choice is made on a phone whose night setting it keeps: a day/night change recreates the activity, and
     * the two recreate calls it makes (setDefaultNightMode, applyDayNight) nest in Robolectric's controller and fail.
     */
    @Test
    @Config(qualifiers = "notnight")
    public void lightAndSystemThemesAreStoredAndApplied() {
        MainActivity a = startReady();
        // Picks Light from System default, then opens the dialog again to see Light checked and
        // goes back to System default.
        chooseTheme(a, 2, 0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        chooseTheme(a, 0, 2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    @Config(qualifiers = "night")
    public void darkThemeIsStoredAndApplied() {
        MainActivity a = startReady();
        // Under night qualifiers, picking row 1 stores Dark and sets MODE_NIGHT_YES.
        chooseTheme(a, 2, 1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aboutAndNoticesPagesShowInDialogs() {
        MainActivity a = startReady();
        AlertDialog about = tap(a, R.id.nav_info);
        // The about page is HTML in a WebView, in a dialog stretched to full width.
        assertTrue(page(about.getWindow().getDecorView()).contains("<h3>Watch Button Controller</h3>"));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, about.getWindow().getAttributes().width);
        about.dismiss();

        AlertDialog notices = tap(a, R.id.nav_osl);
        String html = page(notices.getWindow().getDecorView());
        // The notices page names each library used.
        for (String lib : new String[]{"Android Jetpack (AndroidX)", "Material Components for Android",
                "Kotlin Standard Library", "kotlinx.coroutines", "LicensesDialog"}) {
            assertTrue(lib, html.contains(lib));
        }
        // The positive button closes the notices dialog.
        notices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertFalse(notices.isShowing());
    }

    @Test
    public void contactOpensMailChooserAndVersionEntryDoesNothing() {
        MainActivity a = startReady();
        // Cleared so the chooser is the next started activity.
        shadowOf(a).clearNextStartedActivities();
        assertTrue(drawer(a).performIdentifierAction(R.id.nav_contact, 0));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND mail with a subject naming app, version and API level.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Watch Button Controller 1.0 (Android API 35)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The SENDTO mailto: selector limits the choice to apps that handle mail.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertEquals(Intent.ACTION_SENDTO, mail.getSelector().getAction());

        // The version entry is the drawer's last item.
        MenuItem version = drawer(a).getItem(drawer(a).size() - 1);
        assertEquals("Version 1.0", version.getTitle().toString());
        a.getBinding().drawerLayout.openDrawer(GravityCompat.START, false);
        // Tapping the version entry reports nothing handled: the drawer stays open and no activity
        // or dialog follows.
        assertFalse(((MenuBuilder) drawer(a)).performItemAction(version, 0));
        AppHost.idle(1000);
        a.getBinding().drawerLayout.computeScroll();
        AppHost.idle(10);
        assertTrue(a.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
