/*
 * Installs and undoes the thread state of a context's ThreadContextElements. prepareThreadContext
 * returns a marker when there are none, the single element's old state when there is one, or a
 * filled snapshot when there are several; restoreThreadContext takes that result back.
 */
package app.coroutines.context

import common.Symbol
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

public val NO_THREAD_ELEMENTS: Symbol = Symbol(16, "NO_THREAD_ELEMENTS")

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
	if (oldState === NO_THREAD_ELEMENTS) return

	if (oldState is ContextSnapshot) {
		// Undoes in reverse of installation, so the last element set up is restored first.
		oldState.elements.indices.reversed().forEach { index ->
			val element = oldState.elements[index]
			val state = oldState.values[index]

			element!!.restoreThreadContext(context, state)
		}
	} else {
		// look the single element up with fold
		@Suppress("UNCHECKED_CAST")
		val element = context.fold(null, FindElement) as ThreadContextElement<Any?>
		element.restoreThreadContext(context, oldState)
	}
}

public fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
	var newState: Any? = oldState
	// The count fold gives the element itself for one element, 0 for none and, for three, 3.
	if (newState == null) newState = context.fold(0, CountElements)!!
	if (newState == 0) return NO_THREAD_ELEMENTS
	if (newState is Int) {
		val snapshot = ContextSnapshot(context, newState)
		return context.fold(snapshot, SaveStates)
	} else {
		@Suppress("UNCHECKED_CAST")
		val element = newState as ThreadContextElement<*>
		return element.updateThreadContext(context)
	}
}
