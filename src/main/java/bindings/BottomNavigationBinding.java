/*
 * Binds layout/bottom_navigation, whose only mapped view is the root, so the binding exposes no
 * view fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenverex.amazfitbipbuttonmaster.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.databinding.BaseBinding;

/**
 * Binding of layout/bottom_navigation: a BottomNavigationView root and no other view with an id.
 */
public final class BottomNavigationBinding extends BaseBinding {

    public BottomNavigationBinding(DataBindingComponent component, View root) {
        // With no id table, the one-slot array holds just the root at index 0.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private BottomNavigationBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root);
        ((BottomNavigationView) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the new binding pending and requests a rebind through BaseBinding.
        this.invalidateAll();
    }
}
