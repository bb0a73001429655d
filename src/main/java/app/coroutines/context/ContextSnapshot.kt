package app.coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// The states of several thread context elements, saved by SaveStates in fold order and restored
// by restoreThreadContext in reverse.
class ContextSnapshot(val context: CoroutineContext, n: Int) {
	val values = arrayOfNulls<Any>(n)
	val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
	var index = 0
}
