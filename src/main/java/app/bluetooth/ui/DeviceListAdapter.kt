/*
 * Shows Bluetooth devices as rows of name and address, inflating the scanned-device row layout
 * only when no recycled view is given. A null item stands for a row that prompts for direct
 * address entry, so the adapter also works as an entry point for typing an address by hand.
 */
package app.bluetooth.ui

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fenverex.amazfitbipbuttonmaster.R

class DeviceListAdapter(context: Context, devices: ArrayList<BluetoothDevice>) :
    ArrayAdapter<BluetoothDevice>(context, R.layout.scanned_device_list, devices) {
    val layoutResourceId: Int = R.layout.scanned_device_list
    val devices: List<BluetoothDevice> = devices
    val mInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val device = getItem(position)
        var rowView = convertView

        if (rowView == null) {
            // Inflated with no parent, so the parent's layout params are not applied; recycled
            // rows skip this and are just refilled below.
            rowView = mInflater.inflate(layoutResourceId, null)
        }

        val deviceNameView = rowView!!.findViewById<View>(R.id.deviceName) as TextView
        val deviceAddressView = rowView.findViewById<View>(R.id.deviceAddress) as TextView
        var deviceName = ""
        var deviceAddress = ""
        if (device != null) {
            // A device reporting no name is shown as "unknown"; its address is always shown.
            deviceName = device.name ?: "unknown"
            deviceAddress = device.address
        } else {
            // The null item shows the direct-entry prompt and leaves the address line blank.
            deviceName = context.getString(R.string.msg_enter_bluetooth_address_direct)
        }
        deviceNameView.text = deviceName
        deviceAddressView.text = deviceAddress

        return rowView
    }

    /** True when the list already holds the device (BluetoothDevice equality is by address). */
    fun contains(device: BluetoothDevice?): Boolean = devices.contains(device)
}
