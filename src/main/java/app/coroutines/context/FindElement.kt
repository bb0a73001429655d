/*
 * Fold step that keeps the first ThreadContextElement met in a context and ignores later ones,
 * giving null when there is none.
 */
package app.coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object FindElement : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
	override fun invoke(
		accumulator: ThreadContextElement<*>?,
		element: CoroutineContext.Element
	): ThreadContextElement<*>? {
		return accumulator ?: element as? ThreadContextElement<*>
	}
}
