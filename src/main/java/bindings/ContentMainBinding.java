/*
 * Maps content_main into four slots and keeps its three views with ids as fields.
 * ActivityMainBinding binds this layout from the include's root and folds its pending state and
 * execution into its own.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.databinding.BaseBinding;

/**
 * Binding of layout/content_main: root LinearLayout holding the fragment container (id contents),
 * the ad container (id ad_container_view) and the bottom navigation (id bottom_navigation).
 */
public final class ContentMainBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FrameLayout adContainerView;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout contents;

    static {
        sViewsWithIds.put(R.id.contents, 1);
        sViewsWithIds.put(R.id.ad_container_view, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
    }

    public ContentMainBinding(DataBindingComponent component, View root) {
        // Slot 0 is the root; slots 1 to 3 follow sViewsWithIds: contents, the ad container, then
        // the bottom navigation.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ContentMainBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root);
        this.contents = (FrameLayout) views[1];
        this.adContainerView = (FrameLayout) views[2];
        this.bottomNavigation = (BottomNavigationView) views[3];
        ((LinearLayout) views[0]).setTag(null);
        // Registers the binding on the root, where DataBindingUtil.getBinding looks for it.
        root.setTag(R.id.dataBinding, this);
        // Starts pending, so the first execution clears BaseBinding's flag.
        this.invalidateAll();
    }
}
