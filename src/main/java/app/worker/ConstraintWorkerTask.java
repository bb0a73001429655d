package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintWorkerTask implements Runnable {
    public final ConstraintTrackingWorker worker;

    @Override
    public final void run() {
        // The lock on worker.v makes the check of w and the call on x below one step for any other
        // code that locks the same object.
        synchronized (this.worker.v) {
            if (worker.w) {
                ConstraintTrackingWorker trackingWorker = this.worker;
                trackingWorker.getClass();
                ListenableWorker.a_2.b_2 result = new ListenableWorker.a_2.b_2();
                trackingWorker.x.i(result);
            } else {
                worker.x.k(completer);
            }
            return;
        }
    }

    public ConstraintWorkerTask(ConstraintTrackingWorker worker, x5.a_2 completer) {
        this.worker = worker;
        this.completer = completer;
    }

    public final x5.a_2 completer;
}
