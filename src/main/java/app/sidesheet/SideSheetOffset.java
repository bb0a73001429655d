package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Computes a side sheet offset from the behavior's current dimensions.
 */
public final class SideSheetOffset extends SheetOffsetProvider {

    public final SideSheetBehavior<? extends View> behavior;

    public SideSheetOffset(SideSheetBehavior<? extends View> behavior) {
        this.behavior = behavior;
    }

    /**
     * The behavior's {@code m} minus its {@code l} and {@code n}, never less than zero.
     */
    public final int getAvailableSpace() {
        SideSheetBehavior<? extends View> behavior = this.behavior;
        // Clamped at zero so callers never get a negative value; with m = 100, l = 60 and n = 50
        // the result is 0, not -10.
        return Math.max(0, behavior.m - behavior.l - behavior.n);
    }
}
