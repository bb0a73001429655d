package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        bottomAppBar.getClass();
        // onAnimationEnd also runs after a cancel, so o0 is cleared either way.
        bottomAppBar.o0 = null;
    }

    public FabAnimationListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.bottomAppBar.getClass();
    }
}
