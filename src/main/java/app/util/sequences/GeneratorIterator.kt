/*
 * Iterates a GeneratorSequence lazily. The first value comes from getInitialValue, each later one
 * from getNextValue applied to the value just returned, and the first null ends iteration.
 */
package app.util.sequences

import kotlin.sequences.GeneratorSequence

class GeneratorIterator<T : Any>(val generator: GeneratorSequence<T>) : Iterator<T> {
    var nextValue: T? = null
    var state: Int =
        -2 // -2 for not initialized, -1 for no value, 0 for end of sequence, 1 if continue

    override fun hasNext(): Boolean {
        if (state < 0) {
            calcNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            calcNext()
        }
        if (state == 0) throw NoSuchElementException()
        val result = nextValue as T
        // Setting -1 makes the next call derive the successor from this value. For example, 1 with
        // successor n+1 up to 2 yields 1, 2, then state 0.
        state = -1
        return result
    }

    fun calcNext() {
        if (state == -2) {
            nextValue = generator.getInitialValue()
        } else {
            nextValue = generator.getNextValue(
                nextValue!!
            )
        }
        state = if (nextValue == null) 0 else 1
    }
}
