package app.collectionutil

/**
 * Iterates over the elements of an array in index order.
 */
class ArrayElementIterator(val array: Array<Any?>) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException(index.toString())
        }
        return array[index++]
    }
}
