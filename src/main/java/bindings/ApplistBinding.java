/*
 * Maps layout/applist into two slots, the root at 0 and list_view at 1, and keeps the ListView.
 * With no variables, BaseBinding's flag alone tracks pending bindings.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;

import app.databinding.BaseBinding;

/**
 * Binding of layout/applist: root LinearLayout holding the ListView (id list_view) of the app picker.
 */
public final class ApplistBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ListView listView;

    static {
        sViewsWithIds.put(R.id.list_view, 1);
    }

    public ApplistBinding(DataBindingComponent component, View root) {
        // Size 2 is the root plus the one id in sViewsWithIds; adding an id to the mapping needs
        // both the table entry and a larger size.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ApplistBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root);
        this.listView = (ListView) views[1];
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    public static ApplistBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places the root.
        return DataBindingUtil.inflate(inflater, R.layout.applist, null, false);
    }
}
