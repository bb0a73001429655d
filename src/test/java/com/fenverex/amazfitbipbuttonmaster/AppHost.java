package com.fenverex.amazfitbipbuttonmaster;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that the phone does for the app and Robolectric leaves to the test: the bound button service
 * (Robolectric hands bindService the binder it is given), the runtime permissions a user grants, and time passing
 * on the main looper.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Creates the button service and hands its binder to bindService, as the phone does for the activity. */
    public static AmazfitBipButtonService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        AmazfitBipButtonService service = Robolectric.buildService(AmazfitBipButtonService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AmazfitBipButtonService.class), service.onBind(new Intent()));
        return service;
    }

    /** Grants the runtime permissions the app asks for, as a user does in the permission dialog. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
    }

    /** Starts the launcher activity through create, start and resume and lets its first timer tick run. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        return activity;
    }

    /** Lets the main looper run the given milliseconds of tasks and timers. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The watch as the phone finds it over GATT (the device is not rebuilt): every connection to it discovers the
     * button service with its notify characteristic and client configuration descriptor, the alert notification
     * service and the immediate alert service (both written to).
     */
    public static BluetoothDevice watch(String address, String name) {
        BluetoothDevice watch = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class)
                .getAdapter().getRemoteDevice(address);
        shadowOf(watch).setName(name);
        shadowOf(watch).setGattConnectionInterceptor(gatt -> {
            BluetoothGattCharacteristic button = new BluetoothGattCharacteristic(
                    UUID.fromString("00000010-0000-3512-2118-0009af100700"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            button.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
            String[][] services = {{"0000fee0", null}, {"00001811", "00002a46"}, {"00001802", "00002a06"}};
            for (String[] uuids : services) {
                BluetoothGattService s = new BluetoothGattService(UUID.fromString(uuids[0] + "-0000-1000-8000-00805f9b34fb"), 0);
                s.addCharacteristic(uuids[1] == null ? button : new BluetoothGattCharacteristic(UUID.fromString(uuids[1]
                        + "-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
                shadowOf(gatt).addDiscoverableService(s);
            }
        });
        return watch;
    }
}
