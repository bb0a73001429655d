package app.ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int translationOffset;

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        // The X translation is set before k is called, so the button already sits where A places
        // it for translationOffset.
        floatingActionButton.setTranslationX(bottomAppBar.A(translationOffset));
        floatingActionButton.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                bottomAppBar.getClass();
            }
        }, true);
    }

    public BottomAppBarFabCallback(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.translationOffset = i;
    }
}
