/*
 * Handles the result of the Bluetooth-enable request: on success it looks up the system
 * BluetoothManager, stores its adapter on the activity and then asks the activity to connect the
 * saved device.
 */
package app.bluetooth.ui

import android.bluetooth.BluetoothManager
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenverex.amazfitbipbuttonmaster.MainActivity

public class BluetoothEnableCallback(val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
	override fun onActivityResult(result: ActivityResult) {
		val defaultRequestCode = MainActivity.DEFAULT_REQUEST_CODE
		// -1 is Activity.RESULT_OK; a cancelled or failed request leaves the activity's adapter
		// untouched and connects nothing.
		if (result.resultCode == -1) {
			val applicationContext = activity.applicationContext
			val bluetoothManager =
				(if (Build.VERSION.SDK_INT >= 23) applicationContext.getSystemService(
					BluetoothManager::class.java
				) else applicationContext.getSystemService("bluetooth")) as BluetoothManager
			activity.bluetoothAdapter = bluetoothManager.adapter
			activity.connectSavedDevice()
		}
	}
}
