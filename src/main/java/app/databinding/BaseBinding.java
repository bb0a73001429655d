/*
 * Gives bindings that bind no data a single dirty flag. It starts at -1, so a new binding reports
 * pending work. invalidateAll sets it to 1 and requests a rebind, and executeBindings only clears
 * it to 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding classes whose layouts declare no variables and observe no fields.
 */
public abstract class BaseBinding extends ViewDataBinding {
    private long dirtyFlags = -1L;

    public BaseBinding(DataBindingComponent component, View root) {
        this(component, root, 0);
    }

    public BaseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since the two-argument constructor passes zero local fields, so no
        // field change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, as these layouts declare no variables.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
