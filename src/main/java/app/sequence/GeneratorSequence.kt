package app.sequence

/**
 * Represents an sequence that is built by a generator which can produce a stream of items, in
 * which each item is computed based on the one before it
 */
class GeneratorSequence<T : Any>(
        /**
         * A function to compute the first value in the result sequence. If it returns `null`,
         * the sequence is empty
         */
        val seedFunction: () -> T?,
        /**
         * A function to compute the next value in the result sequence based on the current value in this sequence.
         * If the function returns `null`, the resulting sequence is considered to be exhausted
         */
        val getNextValue: (prev: T) -> T?
) : Sequence<T> {

    /**
     * Each iterator calls seedFunction again, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        // -2: not started, -1: next item still to be computed, 0: exhausted, 1: item ready
        private var state = -2
        private var current: T? = null

        // Runs only while state is negative. After a null result the state is 0, and neither
        // function is called again.
        private fun computeNext() {
            this.current = when (state) {
                -2 -> seedFunction()
                else -> getNextValue!!(current!!)
            }
            this.state = if (this.current == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                computeNext()
            }
            return state == 1
        }

        // Works without a prior hasNext() call. Once the sequence is exhausted it always throws.
        override fun next(): T {
            if (state < 0)
                computeNext()

            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = current as T
            // The current item is kept, the next one is computed from it
            state = -1
            return result
        }

    }
}
