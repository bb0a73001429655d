package app.bluetooth.ui

import android.bluetooth.BluetoothManager
import android.os.Build
import com.fenverex.amazfitbipbuttonmaster.HomeFragment
import com.fenverex.amazfitbipbuttonmaster.MainActivity
import com.fenverex.amazfitbipbuttonmaster.SoundRecorder
import state.ConnectionStates

/**
 * Runnable for the main activity, with two jobs picked by mode. Any non-zero mode only refreshes
 * the ad views. Mode 0 sets the toolbar subtitle from the Bluetooth and connection state, syncs
 * the home fragment's record button with the recorder, and reschedules the auto-connect runnable.
 */
class StatusRefreshTask(val activity: MainActivity, val mode: Int) :
  Runnable {
  override fun run() {
    when {
      mode != 0 -> {
         val defaultRequestCode = MainActivity.DEFAULT_REQUEST_CODE
         activity.updateAdViews(true)
      }

      else -> {
         val defaultRequestCode = MainActivity.DEFAULT_REQUEST_CODE
         val bluetoothManager =
           (if (Build.VERSION.SDK_INT >= 23) activity.getSystemService(
             BluetoothManager::class.java
           ) else activity.getSystemService("bluetooth")) as BluetoothManager
         val bluetoothAdapter = bluetoothManager.adapter

         // A missing or disabled adapter wins over any connection state of the bound service.
         val statusText = if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
           "bluetooth is off"
         } else {
           val service = activity.mBindedService

           if (service != null) {
             // Ordinals 1 to 3 map to status words; any other ordinal, or no bound service, blanks
             // the subtitle.
             when (ConnectionStates.ordinal(service.buttonController.connectionState)) {
               1 -> "connecting"
               2 -> "connected"
               3 -> "disconnected"
               else -> ""
             }
           } else ""
         }

         activity.binding!!.toolbar.subtitle =
           statusText

         val fragment =
           activity.supportFragmentManager.findFragmentByTag("HOME") as? HomeFragment

         // Runs only while the fragment tagged HOME exists; the button is enabled while a
         // recording is in progress.
         if (fragment is HomeFragment) {
           if (activity.binding != null) {
             fragment.binding!!.recordButton.setEnabled(SoundRecorder.isRecording)
           }
         }

         // Removing before posting keeps at most one pending auto-connect, so each refresh
         // restarts the timeout instead of stacking callbacks.
         activity.handler.removeCallbacks(activity.autoConnectRunnable)
         activity.handler.postDelayed(activity.autoConnectRunnable, activity.timeoutMillis)
      }
    }
  }
}
