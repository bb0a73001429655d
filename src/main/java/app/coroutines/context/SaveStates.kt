/*
 * Fold step that, for each ThreadContextElement, installs its thread state and stores the returned
 * old state and the element at the snapshot's next slot. It then advances the index, so slots fill
 * in fold order; other elements pass through.
 */
package app.coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object SaveStates : Function2<ContextSnapshot, CoroutineContext.Element, ContextSnapshot> {
	override fun invoke(
		accumulator: ContextSnapshot,
		element: CoroutineContext.Element
	): ContextSnapshot {
		when (element) {
			is ThreadContextElement<*> -> {
				val state = element.updateThreadContext(accumulator.context)
				val index = accumulator.index
				accumulator.values[index] = state
				accumulator.index = index + 1
				@Suppress("UNCHECKED_CAST")
				accumulator.elements[index] = element as ThreadContextElement<Any?>
			}
			else -> {}
		}
		return accumulator
	}
}
