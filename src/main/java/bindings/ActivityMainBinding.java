/*
 * Binds activity_main and nests content_main's binding. The public constructor maps the view tree
 * into four slots (the root, then the ids from sViewsWithIds), and the private one casts those
 * slots into fields. The overrides below fold the included binding's pending work, invalidation
 * and execution into this binding's own.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenverex.amazfitbipbuttonmaster.R;
import com.google.android.material.navigation.NavigationView;

import app.databinding.BaseBinding;

/**
 * Binding of layout/activity_main: root DrawerLayout (id drawer_layout), a Toolbar (id toolbar),
 * the included content_main (include id content) and the NavigationView (id nav_view).
 */
public final class ActivityMainBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This flag is separate from BaseBinding's private one; -1 marks a new binding as pending
     * until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public final ContentMainBinding content;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final Toolbar toolbar;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.nav_view, 3);
    }

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // No include table is passed (null), so the included layout is reached by its id in slot
        // 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root);
        this.drawerLayout = (DrawerLayout) views[0];
        this.toolbar = (Toolbar) views[1];
        // The included layout's root keeps its tag layout/content_main_0, so it binds on its own.
        this.content = DataBindingUtil.bind((View) views[2], component);
        setContainedBinding(this.content);
        this.navView = (NavigationView) views[3];
        this.drawerLayout.setTag(null);
        // DataBindingUtil.getBinding finds the binding through this tag on the root.
        root.setTag(R.id.dataBinding, this);
        // Must come after content is assigned, because invalidateAll here also invalidates
        // content.
        this.invalidateAll();
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        return content.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The included layout's bindings run as part of this binding's execution.
        executeBindingsOn(content);
    }
}
