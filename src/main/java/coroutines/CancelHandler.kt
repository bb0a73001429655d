package coroutines

import internals.DispatchedContinuation

class CancelHandler(val continuation: CancellableContinuation<*>) : CancelHandlerBase() {
    override fun cancel(cause: Throwable?) {
        val cause = job.getCancellationException()
        // A reusable continuation may hand the cancellation to its dispatched delegate instead
        val postponed = continuation.isReusable &&
            (continuation.delegate as DispatchedContinuation<*>).postponeCancellation(cause)
        // The callback runs here only if the reusable delegate did not postpone the cancellation.
        // Reusable continuations are never released here.
        if (!postponed) {
            continuation.callOnCancellation(cause)
            if (!continuation.isReusable) {
                continuation.release()
            }
        }
    }
}
