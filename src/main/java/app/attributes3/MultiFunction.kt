/*
 * Holds a Func1 whose behaviour depends on arity, along with a chunk-aligning range transform and
 * a helper that reads permission actions from a cursor. Arity 0 tests for AvailableQuadeNex, and
 * every other arity casts to it.
 */
package app.attributes3

import android.database.Cursor
import app.dataset.DataSetHolder
import com.selratia.base.permissions.ParcelableActionsSet
import com.selratia.base.permissions.PermissionAction
import com.selratia.base.util.CursorHelpers
import rx.functions.Func1 as Mapper

class MultiFunction(private val arity: Int) : Mapper<Any?, Any?>, ValueTransform {

    companion object {
        @JvmField val PREDICATE = MultiFunction(0)
        @JvmField val CAST = MultiFunction(1)
        @JvmField val IDENTITY = MultiFunction(2)

        /**
         * Each PermissionAction is kept when the cursor column with its exact name reads true.
         */
        @JvmStatic fun actionsFromCursor(cursor: Cursor): ParcelableActionsSet {
            return ParcelableActionsSet(PermissionAction.values().filter { CursorHelpers.getNullableBoolean(cursor, it.name)!! }.toSet())
        }
    }

    // Aligns the range to a chunk of at least 100 items; if it does not fit, widens around the chunk end.
    override fun transform(inputRange: IntRange): IntRange {
        val size = inputRange.count()
        val chunkSize = maxOf(100, size)
        val start = inputRange.first
        val chunkStart = start / chunkSize * chunkSize
        val chunkEnd = chunkSize + chunkStart
        // For 250..299, the size is 50, so chunkSize is 100, chunkStart is 200 and the result is
        // 200..300. For 250..449, chunkSize is 200 and chunkEnd is 400, so 449 overflows and the
        // result becomes 200..600.
        return if (start >= chunkStart && inputRange.last <= chunkEnd) IntRange(chunkStart, chunkEnd) else IntRange(chunkEnd - size, chunkEnd + size)
    }

    override fun call(t: Any?) = when (arity) {
        0 -> t is DataSetHolder.AvailableQuadeNex
        else -> t as DataSetHolder.AvailableQuadeNex
    }
}
