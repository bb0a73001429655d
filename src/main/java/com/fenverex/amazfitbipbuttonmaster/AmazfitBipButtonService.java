/*
 * Runs as a foreground service around one BtButtonController and feeds it lifecycle, Bluetooth
 * adapter and settings events. onCreate builds the controller, registers two receivers, one for
 * media session tokens and one for adapter state, and copies saved timings and flags from the
 * "click" and "boot" preferences into the controller's buttonState and two static switches.
 * onStartCommand picks a device from the intent or the saved one, posts the foreground
 * notification and only then connects. The adapter receiver, disconnect and onDestroy share the
 * same controller fields: gatt, connectionState, the handler and its reconnectRunnable. Every path
 * reaches the controller through getButtonController, so none of them may run before onCreate.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import ui.DelayOptions;
import app.bluetooth.ui.MediaSessionReceiver;

public final class AmazfitBipButtonService extends Service {
    /**
     * Raised in onCreate and lowered in onDestroy, so it counts instances created minus instances
     * destroyed in this process.
     */
    public static int serviceCount;
    /**
     * Assigned in onCreate and read through getButtonController, which throws while it is still
     * null.
     */
    public BtButtonController buttonController;
    public MediaSessionReceiver mediaSessionTokenReceiver;
    /**
     * onBind returns this one binder, and its getmService hands every bound client this same
     * service instance.
     */
    public final LocalBinder binder = new LocalBinder();
    public final BluetoothStateReceiver bluetoothStateReceiver = new BluetoothStateReceiver();

    public final class LocalBinder extends Binder {
        public final AmazfitBipButtonService getmService() {
            return AmazfitBipButtonService.this;
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; it acts only on adapter STATE_CHANGED
     * broadcasts.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (Intrinsics.areEqual(intent.getAction(), "android.bluetooth.adapter.action.STATE_CHANGED")) {
                // With Integer.MIN_VALUE as the default, a broadcast without the state extra
                // matches neither branch below and does nothing.
                int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                AmazfitBipButtonService amazfitBipButtonService = AmazfitBipButtonService.this;
                // This is the branch logged as onBTTurnOff. It cancels any pending reconnect,
                // drops the gatt reference, sets connectionState to 4 as disconnect and onDestroy
                // do, and refreshes the notification to show that state.
                if (intExtra == 10) {
                    BtButtonController buttonController = amazfitBipButtonService.getButtonController();
                    buttonController.handler.removeCallbacks(buttonController.reconnectRunnable);
                    buttonController.gatt = null;
                    buttonController.connectionState = 4;
                    buttonController.updateNotification();
                    Log.d(BtButtonController.class.getSimpleName(), "onBTTurnOff()");
                } else if (intExtra == 12) {
                    BtButtonController buttonController2 = amazfitBipButtonService.getButtonController();
                    Runnable retryTask = buttonController2.reconnectRunnable;
                    Handler handler = buttonController2.handler;
                    // Removing before posting keeps at most one reconnect pending. For example,
                    // two broadcasts 100 ms apart with reconnectDelay 3000 give one attempt, 3000
                    // ms after the second broadcast.
                    handler.removeCallbacks(retryTask);
                    handler.postDelayed(retryTask, buttonController2.reconnectDelay);
                    Log.d(BtButtonController.class.getSimpleName(), "onBTTurnOn()");
                }
            }
        }
    }

    /**
     * Closes and clears the link only when a gatt exists. The device is cleared and the retry
     * removed in every case, so nothing reconnects afterwards.
     */
    public final void disconnect() {
        BtButtonController buttonController = getButtonController();
        BluetoothGatt bluetoothGatt = buttonController.gatt;
        buttonController.device = null;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            buttonController.gatt = null;
            // With no gatt this block is skipped, so connectionState and the notification keep
            // whatever they held before.
            buttonController.connectionState = 4;
            buttonController.updateNotification();
            Log.d(BtButtonController.class.getSimpleName(), "disconnect()");
        }
        buttonController.handler.removeCallbacks(buttonController.reconnectRunnable);
    }

    public final void setFirstDelayMs(long firstDelayMs) {
        // The live value changes at once. The "t0" entry is what onCreate reloads, with 800 as its
        // default, the next time the service is created, and apply writes it to disk
        // asynchronously.
        getButtonController().buttonState.firstDelayMs = firstDelayMs;
        SharedPreferences.Editor editor = getSharedPreferences("click", 0).edit();
        editor.putLong("t0", firstDelayMs);
        editor.apply();
    }

    public final void setLongPressMs(long longPressMs) {
        // Follows the same pattern as setFirstDelayMs, stored under "t1" and reloaded in onCreate
        // with a default of 1800.
        getButtonController().buttonState.longPressMs = longPressMs;
        SharedPreferences.Editor editor = getSharedPreferences("click", 0).edit();
        editor.putLong("t1", longPressMs);
        editor.apply();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i("AmazfitButton", "service create:" + ++serviceCount);
        // The controller must exist before either receiver is registered, because the media
        // receiver is built with it and the adapter receiver fetches it through
        // getButtonController.
        buttonController = new BtButtonController(this);
        mediaSessionTokenReceiver = new MediaSessionReceiver(getButtonController());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenverex.amazfitbipbuttonmaster.mediasessiontoken");
        MediaSessionReceiver mediaSessionReceiver = mediaSessionTokenReceiver;
        if (mediaSessionReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMediaSessionTokenReceiver");
            throw null;
        }
        registerReceiver(mediaSessionReceiver, intentFilter);
        registerReceiver(bluetoothStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        // Keys in the "click" file map to fields as follows: "ignore_first" (default true) goes
        // into longPress and "vib_longpress" (default false) into vibrateEnabled. "t0", "t1" and
        // "t2" go into firstDelayMs, longPressMs and pressDelayMs, with defaults 800, 1800 and
        // 1000. "bips_enable_long" (default false) goes into pressing.
        SharedPreferences sharedPreferences = getSharedPreferences("click", 0);
        BtButtonController buttonController2 = getButtonController();
        boolean ignoreFirst = sharedPreferences.getBoolean("ignore_first", true);
        buttonController2.buttonState.longPress = ignoreFirst;
        BtButtonController buttonController3 = getButtonController();
        boolean vibLongPress = sharedPreferences.getBoolean("vib_longpress", false);
        buttonController3.buttonState.vibrateEnabled = vibLongPress;
        Long[] delayChoices = DelayOptions.choices;
        getButtonController().buttonState.firstDelayMs = sharedPreferences.getLong("t0", 800L);
        getButtonController().buttonState.longPressMs = sharedPreferences.getLong("t1", 1800L);
        getButtonController().buttonState.pressDelayMs = sharedPreferences.getLong("t2", 1000L);
        boolean enableLong = sharedPreferences.getBoolean("bips_enable_long", false);
        getButtonController().buttonState.pressing = enableLong;
        boolean previousStartOnBoot = BootReceiver.startOnBoot;
        SharedPreferences sharedPreferences2 = getSharedPreferences("boot", 0);
        boolean useDirectNotification = false;
        // Reads the same "boot" file and key as BootReceiver, so the static flag matches the saved
        // value while the service runs.
        BootReceiver.startOnBoot = sharedPreferences2.getBoolean("start_on_boot", false);
        // A missing key counts as true, so AlertNotifier.alertEnabled is on unless the preference
        // was saved as false.
        if (sharedPreferences.getBoolean("use_direct_notification", true)) {
            useDirectNotification = true;
        }
        AlertNotifier.alertEnabled = useDirectNotification;
    }

    @Override
    public final void onDestroy() {
        // Teardown order: close gatt, cancel retry, release the wake lock, stop any recording,
        // then unregister the receivers from onCreate, all before super.onDestroy.
        Log.i("AmazfitButton", "service destroy" + --serviceCount);
        BtButtonController buttonController = getButtonController();
        BluetoothGatt bluetoothGatt = buttonController.gatt;
        // As in disconnect, the close and the state reset happen only when a gatt exists.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            buttonController.gatt = null;
            buttonController.connectionState = 4;
            buttonController.updateNotification();
        }
        buttonController.handler.removeCallbacks(buttonController.reconnectRunnable);
        buttonController.buttonState.releaseWakeLock();
        ButtonFunctionManager buttonFunctionManager = buttonController.controller;
        // Cancelling the scheduled stop first keeps it from firing on a service that is being
        // destroyed.
        buttonFunctionManager.handler.removeCallbacks(buttonFunctionManager.stopRecordingTask);
        // Stops the recorder only when SoundRecorder reports a recording in progress.
        if (SoundRecorder.isRecording) {
            buttonFunctionManager.stopSoundRecorder();
        }
        // Each unregister pairs with a registration in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(mediaSessionTokenReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    /**
     * Returns the controller set in onCreate, or throws UninitializedPropertyAccessException
     * naming buttonController if called earlier.
     */
    public final BtButtonController getButtonController() {
        BtButtonController btButtonController = buttonController;
        if (btButtonController != null) {
            return btButtonController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buttonController");
        throw null;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.i("AmazfitButton", "service bind");
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothDevice bluetoothDevice;
        Log.i("AmazfitButton", "service start");
        if (intent == null) {
            bluetoothDevice = null;
        } else {
            // API 33 added the typed getParcelableExtra. The older path keeps the extra only when
            // it is a BluetoothDevice and uses null otherwise.
            if (Build.VERSION.SDK_INT >= 33) {
                bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("device", BluetoothDevice.class);
            } else {
                Parcelable parcelableExtra = intent.getParcelableExtra("device");
                bluetoothDevice = (BluetoothDevice) (!(parcelableExtra instanceof BluetoothDevice) ? null : parcelableExtra);
            }
            Log.i("AmazfitButton", "intent dev:" + (bluetoothDevice != null ? bluetoothDevice.getAddress() : null));
        }
        if (bluetoothDevice == null) {
            bluetoothDevice = BtButtonController.BluetoothHelper.getSavedDevice(this);
            Log.i("AmazfitButton", "pref dev:" + (bluetoothDevice != null ? bluetoothDevice.getAddress() : null));
        }
        // The channel is created before the notification is built. startForeground runs even when
        // no device was found, which leaves the service in the foreground but not connecting.
        AlertNotifier.NotificationHelper.createChannel(this);
        Notification buildNotification = AlertNotifier.NotificationHelper.buildNotification(this, 1, R.drawable.ic_watch, "", false);
        // This is an assignment, not a bitwise OR, so it replaces any flags that buildNotification
        // set.
        buildNotification.flags = 32;
        Intent intent2 = new Intent(this, MainActivity.class);
        // Both branches open MainActivity on tap; only the PendingIntent flags differ by API
        // level.
        if (Build.VERSION.SDK_INT >= 31) {
            buildNotification.contentIntent = PendingIntent.getActivity(this, 0, intent2, 67108864);
        } else {
            buildNotification.contentIntent = PendingIntent.getActivity(this, 0, intent2, 0);
        }
        startForeground(1, buildNotification);
        if (bluetoothDevice != null) {
            // Connects first, then sets up power and vibrator handling; neither runs without a
            // device.
            getButtonController().connectBT(bluetoothDevice);
            getButtonController().initPowerAndVibrator();
        }
        return 1;
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return super.registerReceiver(broadcastReceiver, intentFilter);
    }
}
