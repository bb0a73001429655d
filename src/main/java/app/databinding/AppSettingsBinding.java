/*
 * Builds the view binding for a settings screen whose LinearLayout root holds 23 id'd children:
 * music feedback radio buttons and seek bars, click-timing spinners, and app and intent controls.
 * The public constructor has mapBindings gather the views into an array indexed by sViewsWithIds.
 * The private constructor hands fifteen of them to BaseSettingsBinding and only type-checks the
 * rest. With no expressions to bind, dirtyFlags is the only state: invalidateAll sets it,
 * requestRebind schedules executeBindings, which clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

public final class AppSettingsBinding extends BaseSettingsBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings returns; slot 0 is kept for
     * the root, so the highest slot, 23, fixes the array size of 24 used below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Java runs this initializer after the super constructor returns, so -1 holds only until the
     * constructor body calls invalidateAll and sets 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.lblMusicFeedback, 1);
        sViewsWithIds.put(R.id.rgMusicFeedback, 2);
        sViewsWithIds.put(R.id.rbNone, 3);
        sViewsWithIds.put(R.id.rbNotification, 4);
        sViewsWithIds.put(R.id.rbVibration, 5);
        sViewsWithIds.put(R.id.sbVolumeSetting1, 6);
        sViewsWithIds.put(R.id.sbVolumeSetting2, 7);
        sViewsWithIds.put(R.id.chkStartSingleClick, 8);
        sViewsWithIds.put(R.id.lblSingleClickWaitTime, 9);
        sViewsWithIds.put(R.id.spnSingleClickWait, 10);
        sViewsWithIds.put(R.id.lbl1stClickPeriod, 11);
        sViewsWithIds.put(R.id.spn1stClickPeriod, 12);
        sViewsWithIds.put(R.id.lblClickPeriod, 13);
        sViewsWithIds.put(R.id.spnClickPeriod, 14);
        sViewsWithIds.put(R.id.chkVibLongpress, 15);
        sViewsWithIds.put(R.id.chkBipsEnableLong, 16);
        sViewsWithIds.put(R.id.chkUseDirectNotification, 17);
        sViewsWithIds.put(R.id.spnApp, 18);
        sViewsWithIds.put(R.id.btnSelectApp, 19);
        sViewsWithIds.put(R.id.lblIntentTest, 20);
        sViewsWithIds.put(R.id.spnIntent, 21);
        sViewsWithIds.put(R.id.btnIntentTest, 22);
        sViewsWithIds.put(R.id.btnIntentCopy, 23);
    }

    public AppSettingsBinding(DataBindingComponent application, View description) {
        // The 24 is one root slot plus the 23 ids; each view whose id is in the map lands at its
        // mapped index, e.g. R.id.btnIntentCopy at activity[23].
        this(application, description, ViewDataBinding.mapBindings(application, description, 24, null, sViewsWithIds));
    }

    private AppSettingsBinding(DataBindingComponent application, View description, Object[] activity) {
        // Arguments follow each widget type's id names alphabetically, not slot order:
        // activity[23] (btnIntentCopy) becomes firstButton, activity[16] (chkBipsEnableLong)
        // firstCheckBox, activity[12] (spn1stClickPeriod) firstSpinner; a view of another type at
        // any slot fails here with ClassCastException.
        super(application, description, (Button) activity[23], (Button) activity[22], (Button) activity[19],
                (CheckBox) activity[16], (CheckBox) activity[8], (CheckBox) activity[17], (CheckBox) activity[15],
                (RadioGroup) activity[2], (SeekBar) activity[6], (SeekBar) activity[7], (Spinner) activity[12],
                (Spinner) activity[18], (Spinner) activity[14], (Spinner) activity[21], (Spinner) activity[10]);
        // Views without a binding field; the casts still check the layout types
        TextView lbl1stClickPeriod = (TextView) activity[11];
        TextView lblClickPeriod = (TextView) activity[13];
        TextView lblIntentTest = (TextView) activity[20];
        TextView lblMusicFeedback = (TextView) activity[1];
        TextView lblSingleClickWaitTime = (TextView) activity[9];
        RadioButton rbNone = (RadioButton) activity[3];
        RadioButton rbNotification = (RadioButton) activity[4];
        RadioButton rbVibration = (RadioButton) activity[5];
        ((LinearLayout) activity[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding, and a later
        // DataBindingUtil.bind on the same view, return this instance even though the layout tag
        // was just cleared.
        description.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings is true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locks the same monitor as invalidateAll and executeBindings, so this read sees their
        // latest write.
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
        // Called after leaving the lock; it schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // Nothing is bound, so clearing the flag is the whole pass; hasPendingBindings
                // stays false until the next invalidateAll.
                dirtyFlags = 0L;
        }
    }

}
