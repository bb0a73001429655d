/*
 * Turns the MAC address typed into the dialog into a device from the activity's Bluetooth adapter
 * and hands it to the activity's connect routine, reporting any failure as a long toast.
 */
package app.bluetooth.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.widget.Toast;

import app.widget.AddressEditText;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;

import java.util.Locale;

/**
 * 블루투스 MAC 주소 입력 다이얼로그 OK 리스너.
 *
 * <p>입력한 주소(대문자 변환)의 장치에 연결하며, 실패하면 예외 내용을 토스트로 표시한다.
 */
public final class BluetoothAddressListener implements DialogInterface.OnClickListener {

    public final AddressEditText editText;
    public final MainActivity activity;

    public BluetoothAddressListener(AddressEditText editText, MainActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // getRemoteDevice accepts only upper-case hex, so input such as "aa:bb:cc:dd:ee:ff"
        // becomes "AA:BB:CC:DD:EE:FF"; Locale.ROOT keeps the case mapping independent of the
        // device language.
        String macAddress = String.valueOf(editText.getText())
                .toUpperCase(Locale.ROOT);
        try {
            BluetoothAdapter adapter = activity.bluetoothAdapter;
            BluetoothDevice device = adapter.getRemoteDevice(macAddress);
            activity.connectDevice(device);
        } catch (Exception e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
