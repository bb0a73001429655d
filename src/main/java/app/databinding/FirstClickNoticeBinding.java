/*
 * Binds a LinearLayout holding one notice label; the label is resolved and cast but not stored, so
 * after construction only dirtyFlags changes, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

public final class FirstClickNoticeBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The label takes slot 1, after the root at slot 0.
        sViewsWithIds.put(R.id.lblFirstClickNotice, 1);
    }

    public FirstClickNoticeBinding(DataBindingComponent application, View description) {
        // Two slots: the root and the label.
        this(application, description, ViewDataBinding.mapBindings(application, description, 2, null, sViewsWithIds));
    }

    private FirstClickNoticeBinding(DataBindingComponent application, View description, Object[] activity) {
        super(application, description);
        // View without a binding field; the cast still checks the layout type
        TextView lblFirstClickNotice = (TextView) activity[1];
        ((LinearLayout) activity[0]).setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        description.setTag(R.id.dataBinding, this);
        // Leaves a pending pass, so hasPendingBindings is true until executeBindings runs.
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
        // Runs after the lock is released and only schedules the pass.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0L;
        }
    }

}
