/*
 * Binds a device-control screen: a ConstraintLayout with a device label, select, disconnect and
 * stop-recording buttons, an auto-start check box, a command list, a separator and a
 * recording-time spinner. Eight of these go to HomeBinding's constructor; two LinearLayouts and a
 * label are only cast. As in the sibling bindings, invalidateAll sets dirtyFlags to 1 and requests
 * a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

public final class DeviceControlBinding extends HomeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 1 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout0, 1);
        sViewsWithIds.put(R.id.txtDevice, 2);
        sViewsWithIds.put(R.id.layout1, 3);
        sViewsWithIds.put(R.id.btnSelect, 4);
        sViewsWithIds.put(R.id.btnDisconnect, 5);
        sViewsWithIds.put(R.id.chkAutoStart, 6);
        sViewsWithIds.put(R.id.btnStopRecording, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.lstCommand, 9);
        sViewsWithIds.put(R.id.txtLabel, 10);
        sViewsWithIds.put(R.id.spnRecTime, 11);
    }

    public DeviceControlBinding(DataBindingComponent application, View description) {
        // Twelve slots: the root at 0 and the eleven ids at 1 to 11.
        this(application, description, ViewDataBinding.mapBindings(application, description, 12, null, sViewsWithIds));
    }

    private DeviceControlBinding(DataBindingComponent application, View description, Object[] activity) {
        // The order is btnDisconnect (slot 5), btnSelect (4), btnStopRecording (7), chkAutoStart
        // (6), lstCommand (9), separator (8), spnRecTime (11), txtDevice (2); the separator is
        // cast only to View, so any view type fits that slot.
        super(application, description, (Button) activity[5], (Button) activity[4], (Button) activity[7],
                (CheckBox) activity[6], (ListView) activity[9], (View) activity[8], (Spinner) activity[11],
                (TextView) activity[2]);
        // Views without a binding field; the casts still check the layout types
        LinearLayout layout0 = (LinearLayout) activity[1];
        LinearLayout layout1 = (LinearLayout) activity[3];
        TextView txtLabel = (TextView) activity[10];
        ((ConstraintLayout) activity[0]).setTag(null);
        // Lets DataBindingUtil return this instance for the root view later.
        description.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Shares the monitor with invalidateAll and executeBindings, so the flag is read
        // consistently.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // No views are updated; the pass only clears the pending flag.
                dirtyFlags = 0L;
        }
    }

}
