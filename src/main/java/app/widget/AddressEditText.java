package app.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * Text field of the "Input Bluetooth address" dialog; BluetoothAddressListener reads the address
 * from it.
 */
public class AddressEditText extends EditText {

    public AddressEditText(Context context) {
        super(context);
    }
}
