package app.bluetooth.ui;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;

import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * 장치 목록 다이얼로그 클릭 리스너.
 *
 * <p>항목이 장치면 그 장치에 연결하고, 장치가 없는 항목이면 MAC 주소 직접 입력을 띄운다.
 */
public final class DeviceSelectListener implements DialogInterface.OnClickListener {

    public final DeviceListAdapter adapter;
    public final MainActivity activity;

    public DeviceSelectListener(DeviceListAdapter adapter, MainActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        BluetoothDevice clickedDevice = (BluetoothDevice) adapter.getItem(which);
        // A null item is the manual-entry row; every other item is a BluetoothDevice.
        if (clickedDevice == null) {
            activity.showAddressInput();  // MAC 주소 직접 입력 모드
        } else {
            activity.connectDevice(clickedDevice);
        }
    }
}
