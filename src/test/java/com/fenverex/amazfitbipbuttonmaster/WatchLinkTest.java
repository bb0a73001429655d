/*
 * Robolectric tests that take a watch from Home's chooser or a typed address into the bound
 * AmazfitBipButtonService, then check the saved addresses, the GATT link, the notification text,
 * disconnecting, and the media key that a button click sends. setUp enables the adapter, bonds one
 * watch, saves a manual address and a command binding, and then binds one service instance. The
 * shadow host only records startService calls, so startedService hands each recorded intent to
 * that same instance. A test must call start() before opening the chooser, so the record holds
 * only what the test's own clicks started.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The watch chosen and linked through MainActivity and the button service, and its button's commands. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * The only bonded device. Tests compare service state, prefs and Home's text against this
     * address.
     */
    private static final String WATCH = "C1:22:33:44:55:66";
    private Application app;
    private BluetoothDevice watch;
    private AmazfitBipButtonService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Bonding this watch makes it the chooser's first row ("Bip|C1:22:33:44:55:66").
        watch = AppHost.watch(WATCH, "Bip");
        shadowOf(adapter).setBondedDevices(Collections.singleton(watch));
        AppHost.grantPermissions();
        // This becomes the chooser's second row with the name "unknown". Choosing any device
        // overwrites it, as the first test checks.
        prefs("manual_device").edit().putString("address", "C1:00:00:00:00:02").commit();
        // the command "1" (click) is bound to "Next track" on Home's list
        prefs("cmd_action").edit().putInt("1", 4).commit();
        // The one service every test drives. It is bound after the prefs above are written.
        service = AppHost.bindService();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    private HomeFragment home(MainActivity a) {
        return (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    /** MainActivity started as the launcher does; the host's record of the service bind is dropped. */
    private MainActivity start() {
        MainActivity a = AppHost.startMain();
        // Without clearing the record, the first getNextStartedService in a test would return the
        // start made by launching MainActivity, not the one made by the chooser.
        shadowOf(app).clearStartedServices();
        return a;
    }

    /** Home's select button opens the chooser. */
    private ListView chooser(MainActivity a) {
        home(a).binding.secondaryButton.performClick();
        // The latest dialog is the chooser the click just opened. Its list holds the rows.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private String row(ListView list, int i) {
        // Each row is inflated fresh (no recycled view) and reduced to name and address joined by
        // "|".
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.deviceName)).getText() + "|" + ((TextView) v.findViewById(R.id.deviceAddress)).getText();
    }

    /** The host's part of startService: the started service gets the intent. */
    private Intent startedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // The result is null when nothing was started, for example after a malformed address. Then
        // nothing reaches the service and the caller gets null.
        if (intent != null) {
            service.onStartCommand(intent, 0, 1);
        }
        return intent;
    }

    /** The text of the service's notification. */
    private String linkState() {
        // Id 1 is the service's foreground notification, as the service test checks.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        // String.valueOf turns missing text into "null" instead of throwing, so a missing text
        // fails the comparison rather than crashing the test.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void chooserListsDevicesAndChoosingOneConnectsItAndShowsItOnHome() {
        MainActivity a = start();
        ListView list = chooser(a);
        // There are three rows: the bonded watch, the saved manual address, and the entry row for
        // typing one.
        assertEquals(3, list.getCount());
        assertEquals("Bip|" + WATCH, row(list, 0));
        assertEquals("unknown|C1:00:00:00:00:02", row(list, 1));
        assertEquals("Enter a Bluetooth address|", row(list, 2));

        shadowOf(list).performItemClick(0);
        Intent started = startedService();
        assertEquals(watch, started.getParcelableExtra("device", BluetoothDevice.class));
        assertEquals(watch, service.getButtonController().device);
        assertEquals(WATCH, prefs("device").getString("address", null));
        // Choosing a bonded device also replaces the saved manual address, here C1:00:00:00:00:02,
        // with the watch's address.
        assertEquals(WATCH, prefs("manual_device").getString("address", null));
        assertEquals("Bip\n" + WATCH, home(a).binding.deviceAddressText.getText().toString());
        assertTrue(home(a).binding.mainActionButton.isEnabled());
    }

    @Test
    public void typedAddressConnectsAndMalformedOneToastsTheError() {
        MainActivity a = start();
        // The valid, lowercase address comes first. The later assertions can then show that the
        // malformed one started nothing and left the linked device unchanged.
        for (String typed : new String[]{"c1:22:33:44:55:77", "C1:22:33"}) {
            shadowOf(chooser(a)).performItemClick(2);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            // The typed-address dialog puts its EditText as the first child of the AlertDialog's
            // custom panel.
            EditText edit = (EditText) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            assertEquals("00:00:00:00:00:00", edit.getHint().toString());
            edit.setText(typed);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle(100);
        }
        // Only the valid entry recorded a start; the empty queue checked below proves the
        // malformed one did not. The address comes back uppercase.
        Intent started = startedService();
        assertEquals("C1:22:33:44:55:77", started.getParcelableExtra("device", BluetoothDevice.class).getAddress());
        assertEquals("C1:22:33:44:55:77", prefs("device").getString("address", null));
        // the malformed one: the error in a toast, nothing connected or saved
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("IllegalArgumentException"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("C1:22:33:44:55:77", service.getButtonController().device.getAddress());
    }

    @Test
    public void disconnectFromHomeStopsTheServiceAndClearsTheSavedAddress() {
        MainActivity a = start();
        shadowOf(chooser(a)).performItemClick(0);
        startedService();
        BluetoothGatt gatt = service.getButtonController().gatt;
        assertTrue(shadowOf(gatt).isConnected());

        home(a).binding.mainActionButton.performClick();
        assertEquals(AmazfitBipButtonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Disconnecting stores an empty string rather than removing the key.
        assertEquals("", prefs("device").getString("address", null));
        assertTrue(shadowOf(gatt).isClosed());
        assertNull(service.getButtonController().gatt);
        // The state is 4 here, against 2 while connecting and 3 once notifications are on in the
        // service test.
        assertEquals(4, service.getButtonController().connectionState);
        assertEquals("", home(a).binding.deviceAddressText.getText().toString());
        assertFalse(home(a).binding.mainActionButton.isEnabled());
        // nothing reconnects afterwards
        AppHost.idle(70000);
        // One GATT ever opened for the watch means no retry connected it again within the 70000
        // idle.
        assertEquals(1, shadowOf(watch).getBluetoothGatts().size());
    }

    @Test
    public void disconnectAfterADroppedLinkStaysDisconnectedWhenBluetoothComesBack() {
        MainActivity a = start();
        shadowOf(chooser(a)).performItemClick(0);
        startedService();
        BluetoothGatt gatt = service.getButtonController().gatt;
        // the link drops (status 8): the gatt is closed and a retry is pending
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
        home(a).binding.mainActionButton.performClick();
        // Bluetooth turns off and then on after the user disconnected. Neither the retry left
        // pending by the drop nor the adapter coming back may reopen the link.
        for (int state : new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON}) {
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
            AppHost.idle(100);
        }
        AppHost.idle(70000);
        assertEquals(1, shadowOf(watch).getBluetoothGatts().size());
    }

    @Test
    public void serviceLinksTheWatchAndRunsItsCommandsAfterTheActivityIsGone() {
        // A full ActivityController is used so the test can tear the activity down later and show
        // the service keeps working alone.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle(2000);
        shadowOf(app).clearStartedServices();
        shadowOf(chooser(c.get())).performItemClick(0);
        startedService();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        BtButtonController bt = service.getButtonController();
        assertTrue(shadowOf(bt.gatt).isConnected());
        assertEquals(2, bt.connectionState);
        assertEquals("connecting", linkState());

        AppHost.idle(600);
        BluetoothGattCharacteristic button = bt.gatt.getService(bt.getUUID_SERVICE()).getCharacteristic(bt.getUUID_NOTIFY());
        // After 600 of idle time, the last GATT write is the standard enable-notifications
        // descriptor value on the button characteristic.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(bt.gatt).getLatestWrittenBytes());
        assertEquals(3, bt.connectionState);
        assertEquals("connected", linkState());

        // Destroying the activity drops the controller's status listener. The service and its GATT
        // stay up.
        c.pause().stop().destroy();
        assertNull(bt.statusListener);
        // a click on the watch: press and release
        for (int code : new int[]{0xe0, 0xe1}) {
            button.setValue(new byte[]{(byte) 0xfe, (byte) code});
            shadowOf(bt.gatt).getGattCallback().onCharacteristicChanged(bt.gatt, button);
        }
        AppHost.idle(1000);
        AudioManager am = app.getSystemService(AudioManager.class);
        // Command "1" is bound to action 4 in setUp, so a click dispatches KEYCODE_MEDIA_NEXT and
        // the toast names the click and "Next track".
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(am).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        assertEquals("Click ->Next track", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheConnectPermissionNoConnectionIsTried() {
        // The permission is denied before connectBT, so no GATT is opened for the watch at all.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        service.getButtonController().connectBT(watch);
        assertNull(service.getButtonController().gatt);
        assertTrue(shadowOf(watch).getBluetoothGatts().isEmpty());
    }

    @Test
    public void serviceRestartedWithoutADeviceConnectsTheSavedOne() {
        prefs("device").edit().putString("address", WATCH).commit();
        // A null intent is what the platform delivers when it restarts a sticky service. The
        // service falls back to the saved "device" address and returns 1, Service.START_STICKY.
        assertEquals(1, service.onStartCommand(null, 0, 1));
        assertEquals(watch, service.getButtonController().device);
        assertTrue(shadowOf(service.getButtonController().gatt).isConnected());
    }
}
