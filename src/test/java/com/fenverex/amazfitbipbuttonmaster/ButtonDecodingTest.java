/*
 * Robolectric tests of the watch link, from packet to command. setUp connects the button service
 * to the fake watch and replaces the status listener with one that records commands. Each test
 * then feeds packets or changes the connection or Bluetooth state and steps the main looper by
 * exact milliseconds. Asserting one millisecond before and at each deadline pins the delays, so
 * any timing change fails here.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bluetooth.ui.VibrationController;
import kotlin.Unit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the watch link: packets to commands per mode and timing, retries, Bluetooth state, alert bytes. */
@RunWith(RobolectricTestRunner.class)
public class ButtonDecodingTest {
    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice watch;
    private BtButtonController bt;
    private VibrationController vc;
    private final List<String> commands = new ArrayList<>();
    private String report;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        AppHost.grantPermissions();
        watch = AppHost.watch("C1:22:33:44:55:66", "Bip");
        // Binds command "1" to action 4, which the command test sees reported as "Next track"; no
        // other command is bound here.
        app.getSharedPreferences("cmd_action", 0).edit().putInt("1", 4).commit();
        AmazfitBipButtonService service = Robolectric.buildService(AmazfitBipButtonService.class).create().get();
        // The device extra names the watch to connect to; 600 ms of looper time lets connect and
        // discovery reach connectionState 3, connected.
        service.onStartCommand(new Intent(app, AmazfitBipButtonService.class).putExtra("device", watch), 0, 1);
        AppHost.idle(600);
        bt = service.getButtonController();
        vc = bt.buttonState;
        assertEquals(3, bt.connectionState);
        // commands keeps every reported command in order, while report keeps only the latest one
        // as cmd|label|function.
        bt.statusListener = (cmd, label, function) -> {
            commands.add(cmd);
            report = cmd + "|" + label + "|" + function;
            return Unit.INSTANCE;
        };
    }

    /** The watch's button characteristic changes to the given bytes. */
    private void packet(int... bytes) {
        // Calls the GATT callback directly, as the watch's notification would. The packet is
        // handled at once, so only the delays after it need looper time.
        BluetoothGattCharacteristic c = bt.gatt.getService(bt.getUUID_SERVICE()).getCharacteristic(bt.getUUID_NOTIFY());
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        c.setValue(value);
        shadowOf(bt.gatt).getGattCallback().onCharacteristicChanged(bt.gatt, c);
    }

    private List<String> after(long millis) {
        AppHost.idle(millis);
        // Returns the live list, so each assertion sees every command since setUp.
        return commands;
    }

    private List<String> list(String... cmds) {
        return Arrays.asList(cmds);
    }

    private String notificationText(int id) {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private void bluetoothState(int state) {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // Drains the looper so the state receiver has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pressAndReleasePacketsBecomeClicksAndLongPresses() {
        // Setting's "long press" and "vibrate on long press" check boxes on
        vc.pressing = true;
        vc.vibrateEnabled = true;
        // Worked example: press, then release 100 ms later. Click "1" comes exactly 1000 ms after
        // the release, with nothing at 999 ms.
        packet(0xfe, 0xe0);
        assertEquals(list(), after(100));
        packet(0xfe, 0xe1);
        assertEquals(list(), after(999));
        assertEquals(list("1"), after(1));
        // held past the press delay (the phone vibrates), let go before the long-press time, then a click
        packet(0xfe, 0xe0);
        assertEquals(0, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        AppHost.idle(1000);
        assertEquals(250, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        // Timeline: press at 0, release at 1300, press at 1600, release at 1700; "21" comes 1000
        // ms after that last release.
        AppHost.idle(300);
        packet(0xfe, 0xe1);
        AppHost.idle(300);
        packet(0xfe, 0xe0);
        AppHost.idle(100);
        packet(0xfe, 0xe1);
        assertEquals(list("1"), after(999));
        assertEquals(list("1", "21"), after(1));
        // with long press off, a hold gives nothing
        vc.pressing = false;
        packet(0xfe, 0xe0);
        AppHost.idle(1300);
        packet(0xfe, 0xe1);
        // A 1300 ms hold with long press off reports nothing for 5 s.
        assertEquals(list("1", "21"), after(5000));
    }

    @Test
    public void clickAndLongPacketsBecomeCommandsAfterTheirDelays() {
        // Setting's "ignore the first click" off; the phone has been up longer than one long-press time
        vc.longPress = false;
        AppHost.idle(2000);
        // Click packet 0x04 reports "1" after 1000 ms, and long packet 0x0b reports "2" after 1800
        // ms.
        packet(0x04);
        assertEquals(list(), after(999));
        assertEquals(list("1"), after(1));
        packet(0x0b);
        assertEquals(list("1"), after(1799));
        assertEquals(list("1", "2"), after(1));
        // a second long press 300 ms into the first waits the long-press time plus what was left of the first
        packet(0x0b);
        AppHost.idle(300);
        packet(0x0b);
        // Worked example: the first press had 1800 - 300 = 1500 ms left, plus 1800 ms gives 3300
        // ms from the second packet.
        assertEquals(list("1", "2"), after(3299));
        assertEquals(list("1", "2", "22"), after(1));
        packet(0x0b);
        AppHost.idle(500);
        packet(0x04);
        // A long press, then a click 500 ms later, combine into "21" by 1000 ms after the click.
        assertEquals(list("1", "2", "22", "21"), after(1000));
    }

    @Test
    public void ignoreFirstModeOpensTheSequenceWithTheFirstPacket() {
        assertTrue(vc.longPress);
        packet(0x04);
        // In ignore-first mode a lone packet only opens the sequence and reports nothing.
        assertEquals(list(), after(5000));
        // after the first-click period the window is open
        packet(0x04);
        AppHost.idle(900);
        packet(0x04);
        assertEquals(list(), after(999));
        // Packets 900 ms apart give "1" exactly 1000 ms after the second packet.
        assertEquals(list("1"), after(1));
        // a second packet within the first-click period ends the sequence
        packet(0x04);
        AppHost.idle(100);
        packet(0x04);
        assertEquals(list("1"), after(5000));
    }

    @Test
    public void commandTellsTheListenerAndAnUnboundOneRunsNothing() {
        vc.longPress = false;
        AudioManager am = app.getSystemService(AudioManager.class);
        packet(0x04);
        AppHost.idle(1000);
        // "Click " with its trailing space is the label; "Next track" is action 4 from setUp.
        assertEquals("1|Click |Next track", report);
        // a command with no binding runs nothing and still reports
        packet(0x04);
        AppHost.idle(100);
        packet(0x0b);
        AppHost.idle(1800);
        assertEquals("12|Click Long |", report);
        assertEquals("Click Long ->", ShadowToast.getTextOfLatestToast());
        // Two media key events in all, both from command "1"; the unbound "12" dispatched none but
        // still showed a toast.
        assertEquals(2, shadowOf(am).getDispatchedMediaKeyEvents().size());
    }

    @Test
    public void failedConnectRetriesWithGrowingDelayUpToTheCap() {
        BluetoothGatt first = bt.gatt;
        BluetoothGattCallback callback = shadowOf(first).getGattCallback();
        shadowOf(watch).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(shadowOf(first).isClosed());
        // A failed connect closes the old GATT and clears the field before any retry.
        assertNull(bt.gatt);
        assertEquals("disconnected", notificationText(1));
        AppHost.idle(899);
        assertNull(bt.gatt);
        AppHost.idle(1);
        assertTrue(shadowOf(bt.gatt).isConnected());
        assertEquals(900, bt.reconnectDelay);
        // each failure waits longer: 900, 1012, 1138, 1280 ... up to 60000 ms
        long[] grown = {1012, 1138, 1280};
        for (long delay : grown) {
            callback.onConnectionStateChange(bt.gatt, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
            assertEquals(delay, bt.reconnectDelay);
        }
        for (int i = 0; i < 40; i++) {
            // A null GATT is passed too; forty more failures push the growth past the 60000 ms
            // cap.
            callback.onConnectionStateChange(null, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        }
        assertEquals(60000, bt.reconnectDelay);
        AppHost.idle(59999);
        assertEquals(2, shadowOf(watch).getBluetoothGatts().size());
        AppHost.idle(1);
        // The capped retry opens the third GATT for this watch exactly 60000 ms later: the setUp
        // one, the 900 ms retry, and this one.
        assertEquals(3, shadowOf(watch).getBluetoothGatts().size());
        assertTrue(shadowOf(bt.gatt).isConnected());
    }

    @Test
    public void bluetoothOffDropsTheLinkAndOnReconnects() {
        shadowOf(watch).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(adapter).setEnabled(false);
        bluetoothState(BluetoothAdapter.STATE_OFF);
        assertNull(bt.gatt);
        assertEquals(4, bt.connectionState);
        assertEquals("disconnected", notificationText(1));
        // the pending retry is gone; a state between off and on does nothing
        bluetoothState(BluetoothAdapter.STATE_TURNING_ON);
        AppHost.idle(70000);
        // 70 s with no new GATT shows that the retry from the failure was cancelled.
        assertEquals(1, shadowOf(watch).getBluetoothGatts().size());
        shadowOf(adapter).setEnabled(true);
        bluetoothState(BluetoothAdapter.STATE_ON);
        AppHost.idle(1011);
        // After STATE_ON the reconnect comes at exactly 1012 ms and not before; the notification
        // then reads "connecting".
        assertEquals(1, shadowOf(watch).getBluetoothGatts().size());
        AppHost.idle(1);
        assertTrue(shadowOf(bt.gatt).isConnected());
        assertEquals("connecting", notificationText(1));
    }

    @Test
    public void directNotificationSendsTheTextToTheWatchAndThePhoneShowsIt() {
        assertTrue(AlertNotifier.alertEnabled);
        AlertNotifier.NotificationHelper.notifyWatch(app, 6, R.drawable.ic_watch, "Hi é", true, bt);
        // Bytes 0x05 and 0x01 come first, then the text in UTF-8, where é is 0xc3 0xa9.
        byte[] sent = {0x05, 0x01, 'H', 'i', ' ', (byte) 0xc3, (byte) 0xa9};
        assertArrayEquals(sent, shadowOf(bt.gatt).getLatestWrittenBytes());
        assertArrayEquals(sent, bt.gatt.getService(bt.getUUID_ALERT_SERVICE_NOTIFICATION())
                .getCharacteristic(bt.getUUID_CHARACTERISTIC_CUSTOM_ALERT()).getValue());
        assertEquals("Hi é", notificationText(6));
        AppHost.idle(1999);
        assertEquals("Hi é", notificationText(6));
        AppHost.idle(1);
        // This phone notification is removed at exactly 2000 ms.
        assertNull(notificationText(6));
        // direct notification off: the phone notification only, and it stays
        AlertNotifier.alertEnabled = false;
        AlertNotifier.NotificationHelper.notifyWatch(app, 7, R.drawable.ic_watch, "Bye", false, bt);
        // Still the first write: with alerts off, nothing new was sent to the watch.
        assertArrayEquals(sent, shadowOf(bt.gatt).getLatestWrittenBytes());
        AppHost.idle(3000);
        assertEquals("Bye", notificationText(7));
        // feedback by watch vibration writes alert level 3 to the immediate alert service
        bt.controller.getFeedbackCallback().invoke();
        assertArrayEquals(new byte[]{3}, shadowOf(bt.gatt).getLatestWrittenBytes());
    }
}
