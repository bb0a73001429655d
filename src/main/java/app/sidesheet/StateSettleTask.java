package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class StateSettleTask implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public StateSettleTask(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final void run() {
        // o is read again when the task runs, so a view gone since posting skips the settle.
        View view = (View) behavior.o.get();
        if (view != null) behavior.t(state, view, false);
    }
}
