/*
 * Binds a ConstraintLayout row with a command text and an action spinner; both are resolved and
 * cast but kept in no field, so the binding exposes only what BaseBinding offers. dirtyFlags
 * cycles as in the other bindings: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

public final class CommandBinding extends BaseBinding {
    /**
     * txtCommand goes to slot 1 and spnAction to slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.txtCommand, 1);
        sViewsWithIds.put(R.id.spnAction, 2);
    }

    public CommandBinding(DataBindingComponent application, View description) {
        // Three slots: the root plus the two mapped ids.
        this(application, description, ViewDataBinding.mapBindings(application, description, 3, null, sViewsWithIds));
    }

    private CommandBinding(DataBindingComponent application, View description, Object[] activity) {
        super(application, description);
        // Views without a binding field; the casts still check the layout types
        Spinner spnAction = (Spinner) activity[2];
        TextView txtCommand = (TextView) activity[1];
        ((ConstraintLayout) activity[0]).setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        description.setTag(R.id.dataBinding, this);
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
        // Scheduled outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // With no expressions to evaluate, clearing the flag is all a pass does.
                dirtyFlags = 0L;
        }
    }

}
