/*
 * Maps dialog_progress into two slots, the root and message_view, and exposes the message
 * TextView. The ProgressBar has no entry in the id table and is left unbound.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

import app.databinding.BaseBinding;

/**
 * Binding of layout/dialog_progress: root LinearLayout (a ProgressBar beside the text) with the
 * message TextView (id message_view).
 */
public final class DialogProgressBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView messageView;

    static {
        sViewsWithIds.put(R.id.message_view, 1);
    }

    public DialogProgressBinding(DataBindingComponent component, View root) {
        // Size 2 is the root plus the single mapped id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private DialogProgressBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root);
        // Slot 1 is message_view, as sViewsWithIds assigns it.
        this.messageView = (TextView) views[1];
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
}
