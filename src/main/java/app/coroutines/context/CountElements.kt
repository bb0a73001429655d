package app.coroutines.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// Yields the element itself when it is the only one, otherwise the number of elements
object CountElements : Function2<Any?, CoroutineContext.Element, Any?> {
	override fun invoke(accumulator: Any?, element: CoroutineContext.Element): Any? {
		return when (element) {
			is ThreadContextElement<*> -> {
				// After the first match the accumulator is the element, so the default 1 makes the
				// second match 2, then 3.
				val count = accumulator as? Int ?: 1
				if (count == 0) element else count + 1
			}

			else -> accumulator
		}
	}
}
