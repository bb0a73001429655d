/*
 * Binds a LinearLayout holding music feedback and click-timing controls: the same fifteen ids, at
 * the same slots, as the start of AppSettingsBinding's map, plus the first-click notice label at
 * slot 16. Unlike AppSettingsBinding it passes none of the views to its superclass; all sixteen
 * are cast into locals and dropped, so callers cannot reach them through this binding. dirtyFlags
 * is its only state, set to 1 by invalidateAll, which requests a rebind, and reset to 0 by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public final class MusicFeedbackBinding extends BaseBinding {
    /**
     * Slots 1 to 15 match AppSettingsBinding's map id for id; each class has its own static map,
     * so changing one leaves the other intact.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.lblFirstClickNotice, 16);
    }

    public MusicFeedbackBinding(DataBindingComponent application, View description) {
        // 17 is the root plus 16 ids; lblFirstClickNotice at slot 16 is the highest index.
        this(application, description, ViewDataBinding.mapBindings(application, description, 17, null, sViewsWithIds));
    }

    private MusicFeedbackBinding(DataBindingComponent application, View description, Object[] activity) {
        super(application, description);
        // Views without a binding field; the casts still check the layout types
        CheckBox chkStartSingleClick = (CheckBox) activity[8];
        CheckBox chkVibLongpress = (CheckBox) activity[15];
        TextView lbl1stClickPeriod = (TextView) activity[11];
        TextView lblClickPeriod = (TextView) activity[13];
        TextView lblFirstClickNotice = (TextView) activity[16];
        TextView lblMusicFeedback = (TextView) activity[1];
        TextView lblSingleClickWaitTime = (TextView) activity[9];
        RadioButton rbNone = (RadioButton) activity[3];
        RadioButton rbNotification = (RadioButton) activity[4];
        RadioButton rbVibration = (RadioButton) activity[5];
        RadioGroup rgMusicFeedback = (RadioGroup) activity[2];
        SeekBar sbVolumeSetting1 = (SeekBar) activity[6];
        SeekBar sbVolumeSetting2 = (SeekBar) activity[7];
        Spinner spn1stClickPeriod = (Spinner) activity[12];
        Spinner spnClickPeriod = (Spinner) activity[14];
        Spinner spnSingleClickWait = (Spinner) activity[10];
        ((LinearLayout) activity[0]).setTag(null);
        // Keeps the binding reachable from the root even after its layout tag is cleared.
        description.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
        // Requested outside the lock, so the scheduled pass can take the monitor itself.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // No views change; the pass only resets the flag.
                dirtyFlags = 0L;
        }
    }

}
