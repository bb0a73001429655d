package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

import app.databinding.BaseBinding;

/**
 * Binding of layout/applist_adapter (one row of the app picker): root LinearLayout with the app's
 * icon (ImageView, id icon), label (TextView, id label) and package name (TextView, id pname).
 */
public final class ApplistAdapterBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView icon;
    public final TextView label;
    public final TextView pname;

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.pname, 3);
    }

    public ApplistAdapterBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ApplistAdapterBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root);
        this.icon = (ImageView) views[1];
        this.label = (TextView) views[2];
        this.pname = (TextView) views[3];
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
}
