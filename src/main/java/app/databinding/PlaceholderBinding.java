/*
 * Binds a layout whose only bound view is its LinearLayout root, so it has no id map and no view
 * fields; dirtyFlags follows the same set-by-invalidateAll, clear-by-executeBindings cycle as the
 * other bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

public final class PlaceholderBinding extends BaseBinding {
    public long dirtyFlags = -1L;

    public PlaceholderBinding(DataBindingComponent application, View description) {
        // A null id map and a size of 1 mean only slot 0, the root found through its layout tag,
        // is filled.
        this(application, description, ViewDataBinding.mapBindings(application, description, 1, null, null));
    }

    private PlaceholderBinding(DataBindingComponent application, View description, Object[] activity) {
        super(application, description);
        ((LinearLayout) activity[0]).setTag(null);
        // Stores the binding on the root so DataBindingUtil can return it for this view.
        description.setTag(R.id.dataBinding, this);
        // Leaves one pass pending until executeBindings runs.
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
                // The pass binds nothing and only clears the flag.
                dirtyFlags = 0L;
        }
    }

}
