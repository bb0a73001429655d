package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

import p0.b0_2;
import p0.i0_2;

import q0.k_2;

/**
 * Moves the side sheet to a fixed state, settling the sheet view after layout when one is pending.
 */
public final class StateChangeTask implements k_2 {
    public final SideSheetBehavior behavior;
    public final int state;

    public StateChangeTask(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }
    @Override
    public final boolean a(View child) {
        SideSheetBehavior behavior = this.behavior;
        int state = this.state;
        // States 1 and 2, named DRAGGING and SETTLING in the message, throw instead of being
        // applied.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(
                    androidx.activity.f_2.a(new StringBuilder("STATE_"),
                            (state == 1) ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        // With a live sheet view the settle goes through StateSettleTask; otherwise s is called
        // with the state directly.
        if (behavior.o != null && behavior.o.get() != null) {
            View child2 = (View) behavior.o.get();
            StateSettleTask task = new StateSettleTask(behavior, state);
            ViewParent parent = child2.getParent();
            boolean deferred;
            // The settle is posted to run on a later loop turn only when the parent has a layout
            // requested and b0_2.g_2.b holds for the view; otherwise it runs now.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap<View, i0_2> viewMap = b0_2.a;
                if (b0_2.g_2.b(child2)) {
                    deferred = true;
                } else {
                    deferred = false;
                }
            } else {
                deferred = false;
            }

            if (deferred) {
                child2.post(task);
            } else {
                task.run();
            }
        } else {
            behavior.s(state);
        }

        // Reports true even when the settle was only posted.
        return true;
    }
}
