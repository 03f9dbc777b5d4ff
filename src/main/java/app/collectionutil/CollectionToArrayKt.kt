/*
 * Copies a collection into an Object array and copes with a size that changes while it is being
 * iterated. The array starts at the reported size, grows by about half when more elements turn up,
 * and is trimmed when fewer arrive. The second form fills the caller's array when it is large
 * enough, otherwise a new array of the same component type, and writes a null after the last
 * element when room is left.
 */
package app.collectionutil

import java.util.Arrays

/**
 * A single shared zero-length array is returned for every empty result, so callers get the same
 * instance each time.
 */
@JvmField
val EMPTY = emptyArray<Any?>()

fun iterator(array: Array<Any?>): ArrayElementIterator = ArrayElementIterator(array)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    when {
        size == 0 -> return EMPTY
        else -> {
            val iterator = this.iterator()
            when {
                // A collection that reports a non-zero size but yields no elements still returns
                // EMPTY.
                iterator.hasNext().not() -> return EMPTY
                else -> {
                    var index = 0
                    var array = arrayOfNulls<Any?>(size)
                    var value: Any?
                    while (true) {
                        value = iterator.next()
                        array[index] = value
                        if (++index >= array.size) {
                            if (iterator.hasNext()) {
                                // The new length is 1.5 times the current count, rounded down:
                                // index 10 gives (31) ushr 1 = 15. If that is not above index, the
                                // length is capped at Int.MAX_VALUE - 2, and an array already at
                                // the cap throws OutOfMemoryError.
                                var replaceSize = (index * 3 + 1) ushr 1
                                if (replaceSize <= index) {
                                    replaceSize = Int.MAX_VALUE - 2
                                    if (index >= Int.MAX_VALUE - 2) {
                                        throw OutOfMemoryError()
                                    }
                                }
                                array = Arrays.copyOf(array,replaceSize)
                            } else {
                                // The array is exactly full and the iterator is done, so it is
                                // returned without another copy.
                                return array
                            }
                        } else if (iterator.hasNext().not()) {
                            // The iterator ran out early, so the array is trimmed to the elements
                            // actually read: for example, 5 read into an array of 8 gives length
                            // 5.
                            return Arrays.copyOf(array, index)
                        }
                    }
                }
            }
        }
    }
}

fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    when(size) {
        0 -> {
            // For an empty collection, a null is written at index 0 of a non-empty caller array,
            // and the same array is returned.
            if (array.isEmpty().not()) {
                array[0] = null as Any?
            }
            return array
        }
        else -> {
            val iterator = iterator()
            val hasNext = iterator.hasNext()
            when {
                hasNext.not() -> {
                    if (array.isEmpty().not()) {
                        array[0] = null as Any?
                    }
                    return array
                }
                else -> {
                    var index = 0
                    // The caller's array is reused when it can hold size elements; otherwise
                    // reflection creates an array with its component type.
                    var array2 = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    var value: Any?
                    while (true) {
                        value = iterator.next()
                        array2[index] = value
                        if (++index >= array2.size) {
                            if (iterator.hasNext()) {
                                var replaceSize = (index * 3 + 1) ushr 1
                                if (replaceSize <= index) {
                                    replaceSize = Int.MAX_VALUE - 2
                                    if (index >= Int.MAX_VALUE - 2) {
                                        throw OutOfMemoryError()
                                    }
                                }
                                array2 = Arrays.copyOf(array2, replaceSize) as Array<Any?>
                            }
                            else {
                                return array2
                            }
                        }
                        else if (iterator.hasNext().not()) {
                            // When the caller's array has room to spare, null is stored right
                            // after the last element and that array is returned. An array created
                            // or grown here is instead trimmed to the element count.
                            return if (array2 === array) {
                                array2[index] = null
                                array2
                            }
                            else {
                                Arrays.copyOf(array2, index) as Array<Any?>
                            }
                        }
                    }
                }
            }
        }
    }
}
