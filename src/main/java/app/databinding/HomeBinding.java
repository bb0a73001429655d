/*
 * Holds the Home layout's views as final fields under the screen's names. The constructor takes
 * them in the order of the layout ids and passes zero observed fields to BaseBinding, so the
 * binding itself never updates a view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Views of the Home layout (fragment_home) under the names the Home screen uses.
 */
public abstract class HomeBinding extends BaseBinding {

    /** btnDisconnect */
    public final Button mainActionButton;

    /** btnSelect */
    public final Button secondaryButton;

    /** btnStopRecording */
    public final Button recordButton;

    /** chkAutoStart */
    public final CheckBox bootStartSwitch;

    /** lstCommand */
    public final ListView commandList;

    /**
     * Kept as a plain View, so the layout's separator can be any view class.
     */
    public final View separator;

    /** spnRecTime */
    public final Spinner recordTimeSpinner;

    /** txtDevice */
    public final TextView deviceAddressText;

    /**
     * Three Button arguments sit side by side; swapping two of them still compiles and binds the
     * wrong view without any error.
     */
    public HomeBinding(DataBindingComponent component, View root, Button btnDisconnect, Button btnSelect,
                       Button btnStopRecording, CheckBox chkAutoStart, ListView lstCommand, View separator,
                       Spinner spnRecTime, TextView txtDevice) {
        super(component, root);
        this.mainActionButton = btnDisconnect;
        this.secondaryButton = btnSelect;
        this.recordButton = btnStopRecording;
        this.bootStartSwitch = chkAutoStart;
        this.commandList = lstCommand;
        this.separator = separator;
        this.recordTimeSpinner = spnRecTime;
        this.deviceAddressText = txtDevice;
    }
}
