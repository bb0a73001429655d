/*
 * Keeps a Bluetooth LE link to the watch, reconnects after failures, and turns notifications from
 * its button characteristic into click input stored in buttonState. connectBT opens the GATT link.
 * gattCallback then schedules service discovery, enables notifications on UUID_NOTIFY, and reports
 * each state change through updateNotification as a persistent notification. Failed connections
 * are retried on the main-looper handler, with a delay that grows by 9/8 per failure up to
 * MAX_RECONNECT_DELAY. Button events are debounced by rescheduling buttonState's timeout task.
 * initPowerAndVibrator sets the wake lock, vibrator and completion handler that this handling
 * reads.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.os.Vibrator
import android.util.Log
import app.bluetooth.ui.VibrationAction
import app.bluetooth.ui.VibrationController
import com.google.android.gms.internal.ads.y60
import androidx.core.content.ContextCompat
import java.util.UUID

@SuppressLint("MissingPermission")
class BtButtonController(@JvmField val context: Context) {
    companion object {
        private const val TAG = "BTButtonController"
        private const val NOTIFICATION_ID = 1
    }

    object BluetoothHelper {
        @Suppress("DEPRECATION")
        fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
            // From M on, the service is looked up by class; earlier versions use the string name
            // and a cast.
            val manager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(BluetoothManager::class.java)
            } else {
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            }
            return manager.adapter
        }

        @JvmStatic
        fun getSavedDevice(context: Context): BluetoothDevice? {
            val sp = context.getSharedPreferences("device", 0)
            return sp.getString("address", null)?.let { addr ->
                getBluetoothAdapter(context)?.let { adapter ->
                    try {
                        adapter.getRemoteDevice(addr)
                    } catch (_: Exception) {
                        null
                    }
                }
            }
        }
    }

    @JvmField
    var device: BluetoothDevice? = null
    @JvmField
    var gatt: BluetoothGatt? = null
    @JvmField
    var statusListener: ((String, String, String) -> Unit)? = null
    // 2: connecting, 3: connected, 4: disconnected; 1 before the first connect
    @JvmField
    var connectionState = 1
    val UUID_SERVICE: UUID = UUID.fromString("0000FEE0-0000-1000-8000-00805F9B34FB")
    val UUID_NOTIFY: UUID = UUID.fromString("00000010-0000-3512-2118-0009AF100700")
    val UUID_SERVICE_IMMEDIA: UUID = UUID.fromString("00001802-0000-1000-8000-00805F9B34FB")
    val UUID_SERVICE_ALERTLEVEL: UUID = UUID.fromString("00002A06-0000-1000-8000-00805F9B34FB")
    val UUID_ALERT_SERVICE_NOTIFICATION: UUID = UUID.fromString("00001811-0000-1000-8000-00805F9B34FB")
    val UUID_CHARACTERISTIC_CUSTOM_ALERT: UUID = UUID.fromString("00002A46-0000-1000-8000-00805F9B34FB")
    val CONNECT_TIMEOUT = 31000L
    /**
     * Reconnect delays are in milliseconds: retries start at 900 ms and grow to at most 60 s.
     */
    val MIN_RECONNECT_DELAY = 900L
    val MAX_RECONNECT_DELAY = 60000L
    @JvmField
    val buttonState = VibrationController()
    @JvmField
    val controller = ButtonFunctionManager(context, this)
    /**
     * Current retry delay. It is reset to MIN_RECONNECT_DELAY after a successful connect and grown
     * after each failed one.
     */
    @JvmField var reconnectDelay = MIN_RECONNECT_DELAY
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Retries with a null device, so connectBT reuses the device it stored last.
     */
    @JvmField val reconnectRunnable = Runnable { connectBT(null) }

    /**
     * These callbacks arrive on a Binder thread, while the retry and timeout tasks run on the main
     * looper.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Log.i(TAG, "onConnectionStateChange:status=$status")
            // Only a successful status keeps the GATT object; any other status closes it and
            // schedules a retry.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                this@BtButtonController.gatt = gatt
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        Log.i(TAG, "connect")
                        this@BtButtonController.gatt?.run {
                            // Discovery is posted 600 ms later on the main thread. The state shows
                            // connecting until onServicesDiscovered sets 3.
                            Handler(Looper.getMainLooper()).postDelayed({ this@BtButtonController.gatt?.discoverServices() }, 600)
                            connectionState = 2
                            updateNotification()
                        }
                        reconnectDelay = MIN_RECONNECT_DELAY
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        Log.i(TAG, "onConnectionStateChange:state disconnect")
                        connectionState = 4
                        updateNotification()
                        // A clean disconnect closes and drops the GATT object but schedules no
                        // retry here.
                        this@BtButtonController.gatt?.run { close(); this@BtButtonController.gatt = null }
                    }
                }
            } else {
                Log.i(TAG, "onConnectionStateChange NOT SUCCESS : " + status)
                connectionState = 4
                updateNotification()
                // Dropping gatt makes the next connectBT call create a fresh connectGatt, because
                // connectBT only reuses a non-null gatt.
                this@BtButtonController.gatt?.run { close(); this@BtButtonController.gatt = null }
                Log.i(TAG, "NOT SUCCESS retry after:" + reconnectDelay + "[ms]")
                handler.run {
                    removeCallbacks(reconnectRunnable)
                    postDelayed(reconnectRunnable, reconnectDelay)
                }
                // Integer growth by 9/8: 900 becomes 1012, then 1138, and so on, capped at 60000
                // ms.
                reconnectDelay = reconnectDelay * 9 / 8
                if (reconnectDelay > MAX_RECONNECT_DELAY) reconnectDelay = MAX_RECONNECT_DELAY
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // Any discovery result cancels a pending retry. A failure closes the link and
            // reconnects at once, without the backoff delay.
            handler.removeCallbacks(reconnectRunnable)
            if (status == BluetoothGatt.GATT_SUCCESS && gatt != null) {
                this@BtButtonController.gatt = gatt
                val service = gatt.getService(UUID_SERVICE)
                // If the service is missing, nothing more happens and connectionState stays at 2.
                if (service != null) {
                    val char = service.getCharacteristic(UUID_NOTIFY)
                    // Each descriptor of the notify characteristic gets the enable-notification
                    // value before setCharacteristicNotification turns on local delivery.
                    char.getDescriptors().forEach {
                        it.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                        gatt.writeDescriptor(it)
                    }
                    gatt.setCharacteristicNotification(char, true)
                    connectionState = 3
                    updateNotification()
                    Log.i(TAG, "bt service success:1")
                }
            } else {
                Log.i(TAG, "bt service fail. Retry connect.")
                this@BtButtonController.gatt?.run { close(); this@BtButtonController.gatt = null }
                connectBT(null)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {

            super.onCharacteristicChanged(gatt, characteristic)
            if(characteristic == null) return
            if (characteristic.uuid == UUID_NOTIFY) {

                // a first byte of 0xFE carries a press (0xE0) or release (0xE1) code in the second byte
                val data = characteristic.getValue()[0].toInt()
                val code = if (data == 0xfffffffe.toInt()) characteristic.getValue()[1].toInt() else 0

                with(buttonState) {
                    // Each event holds the wake lock for up to 8 s, so the device stays awake
                    // while the delayed task waits. The ?. skips this while wakeLock is null.
                    wakeLock?.acquire(8000)
                    // Every branch cancels r and posts it again, so r runs only after input has
                    // stopped for the last delay chosen.
                    val h = handler
                    val r = timeoutTask
                    if (data == 0xfffffffe.toInt()) {
                        // Slow mode doubles the wait after a release; for example, a pressDelayMs
                        // of 400 gives 800 ms.
                        val releaseDelay = if (slowMode) 2 * pressDelayMs else pressDelayMs
                        active = true
                        if (code == 0xffffffe0.toInt()) {
                            state = 2
                            h.removeCallbacks(r)
                            h.postDelayed(r, pressDelayMs)
                            startTime = SystemClock.uptimeMillis()
                        } else if (code == 0xffffffe1.toInt()) {
                            // A release in state 2 records a short click as "1" and turns off
                            // repeat, and a release in state 3 records "2". A release in any other
                            // state adds nothing but still restarts the timer.
                            when (state) {
                                2 -> {
                                    clickCount++
                                    pendingText += "1"
                                    repeatEnabled = false
                                }
                                3 -> {
                                    clickCount++
                                    pendingText += "2"
                                }
                            }
                            h.removeCallbacks(r)
                            h.postDelayed(r, releaseDelay)
                            startTime = SystemClock.uptimeMillis()
                            state = 1
                        }
                    } else {
                        active = false
                        // With longPress set, the first such event starts a firstDelayMs wait, and
                        // the second cancels it and calls finish at once. Both return before the
                        // data codes below are read; any other pressCount falls through to them.
                        if (longPress) {
                            when (pressCount) {
                                0 -> {
                                    pressCount++
                                    h.removeCallbacks(r)
                                    h.postDelayed(r, firstDelayMs)
                                    return
                                }
                                1 -> {
                                    pressCount = 0
                                    h.removeCallbacks(r)
                                    finish()
                                    return
                                }
                            }
                        }

                        when (data) {
                            // Data 0x04 counts as a "1" click and waits pressDelayMs for more
                            // input.
                            0x00000004 -> {
                                clickCount++
                                pendingText += "1"
                                h.removeCallbacks(r)
                                h.postDelayed(r, pressDelayMs)
                            }
                            // Data 0x0b counts as a "2" click, vibrates if enabled, and waits
                            // longPressMs plus whatever part of longPressMs has not yet passed
                            // since startTime.
                            0x0000000b -> {
                                // Example: with longPressMs 1000 and 300 ms since startTime, ddt
                                // is 700 and the timeout is posted 1700 ms ahead. A negative
                                // elapsed or remaining time is clamped to 0.
                                val elapsed = SystemClock.uptimeMillis() - startTime
                                val sinceStart = if (elapsed < 0) 0L else elapsed
                                val remaining = longPressMs - sinceStart
                                val ddt = if (0 <= remaining) remaining else 0L
                                Log.d("click", "Long click ddt:" + ddt + "[ms]")
                                if (vibrateEnabled) {
                                    val v = vibrator
                                    if (v != null) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            v.vibrate(y60.d())
                                        } else {
                                            @Suppress("DEPRECATION")
                                            v.vibrate(250)
                                        }
                                    }
                                }
                                clickCount++
                                pendingText += "2"
                                h.removeCallbacks(r)
                                h.postDelayed(r, longPressMs + ddt)
                                startTime = SystemClock.uptimeMillis()
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Sets the wake lock, vibrator and onComplete that the button handling in gattCallback reads,
     * so it must run before button events arrive.
     */
    fun initPowerAndVibrator() {
        val pm = buttonState
        pm.wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AmazfitButtonMaster:Tag")
        pm.vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        pm.onComplete = CommandHandler(this)
        controller.feedbackCallback = VibrationAction(this) as () -> Unit
    }

    /**
     * State 1 or any unknown value shows an empty text. The notification uses ID 1 and is not an
     * update, so it stays until replaced.
     */
    fun updateNotification() {
        val dispStr = when (connectionState) {
            2 -> "connecting"
            3 -> "connected"
            4 -> "disconnected"
            else -> ""
        }
        AlertNotifier.NotificationHelper.showNotification(context, NOTIFICATION_ID, R.drawable.ic_watch, dispStr, false)
    }

   fun connectBT(dev: BluetoothDevice?) {
        Log.d(BtButtonController::class.java.simpleName, "connectBT() start")
        // On API 31 and later, connecting needs the BLUETOOTH_CONNECT runtime grant; without it
        // the call returns without updating the notification.
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
            Log.d(BtButtonController::class.java.simpleName, "connectBT() permission fail")
            return
        }
        // A null argument keeps the previously stored device, which is how reconnectRunnable
        // retries.
        if (dev != null) device = dev
        if (device == null) {
            Log.d(BtButtonController::class.java.simpleName, "connectBT():btDev is null, so exit")
            return
        }
        val adapter = BluetoothHelper.getBluetoothAdapter(context)
        if (adapter == null || !adapter.isEnabled) {
            Log.d(BtButtonController::class.java.simpleName, "connectBT() adapter is off, so exit")
            return
        }
        // connectGatt with autoConnect false runs only when no GATT object exists; otherwise the
        // existing one is asked to connect again.
        if (gatt == null) {
            Log.d(BtButtonController::class.java.simpleName, "connectBT():connect() do connectGatt")
            gatt = device?.connectGatt(context, false, gattCallback)
        }
        if (gatt != null) {
            gatt?.connect()
            // Starting a connection cancels any pending retry, so two attempts are not queued.
            handler.removeCallbacks(reconnectRunnable)
            Log.d(BtButtonController::class.java.simpleName, "connectBT():call gatt.connect()")
        } else {
            Log.d(BtButtonController::class.java.simpleName, "connectBT(): gatt is null so, not call gatt.connect()")
        }
        updateNotification()
    }

    /**
     * Writes the bytes to the given characteristic. With no GATT object, the call does nothing,
     * including the log.
     */
    fun writeData(targetService: UUID, targetChar:UUID,  vibrate: ByteArray){
        gatt?.let {
            val chara = it.getService(targetService).getCharacteristic(targetChar)
            chara.setValue(vibrate)
            it.writeCharacteristic(chara)
            Log.d(BtButtonController::class.java.simpleName, "watch vibrate")
        }
    }



}
