/*
 * Binds a LinearLayout list row showing a device name and address; the two TextViews are only
 * looked up and cast, and dirtyFlags records whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

public final class DeviceItemBinding extends BaseBinding {
    /**
     * deviceName is slot 1, deviceAddress slot 2, the root slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.deviceName, 1);
        sViewsWithIds.put(R.id.deviceAddress, 2);
    }

    public DeviceItemBinding(DataBindingComponent application, View description) {
        // Three slots: root plus the two ids.
        this(application, description, ViewDataBinding.mapBindings(application, description, 3, null, sViewsWithIds));
    }

    private DeviceItemBinding(DataBindingComponent application, View description, Object[] activity) {
        // Uses the three-argument super constructor with 0, as BaseSettingsBinding does, whereas
        // CommandBinding uses the two-argument one.
        super(application, description, 0);
        // Views without a binding field; the casts still check the layout types
        TextView deviceAddress = (TextView) activity[2];
        TextView deviceName = (TextView) activity[1];
        ((LinearLayout) activity[0]).setTag(null);
        description.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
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
                // Clearing the flag is the whole pass, as nothing is bound.
                dirtyFlags = 0L;
        }
    }

}
