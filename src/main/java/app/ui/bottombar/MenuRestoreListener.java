package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuRestoreListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int targetMenu;
    public final boolean animate;
    public boolean cancelled;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A cancelled animation still reaches onAnimationEnd, and this flag keeps a cancelled
        // transition from touching the menu.
        if (!this.cancelled) {
            int i = bottomAppBar.v0;
            boolean z = i != 0;
            // A non-zero v0 is used up here: it is reset to 0, the menu is cleared and l runs
            // once. z then tells D whether that happened.
            if (i != 0) {
                bottomAppBar.v0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.l(i);
            }
            bottomAppBar.D(this.menuView, this.targetMenu, this.animate, z);
        }
    }

    public MenuRestoreListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i,
                               boolean z) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.targetMenu = i;
        this.animate = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }
}
