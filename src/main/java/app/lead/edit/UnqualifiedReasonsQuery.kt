/*
 * Loads every unqualified reason from the provider, projecting only the id and name columns, and
 * converts each row through the model registry adapter into an `UnqualifiedReason` list.
 */
package app.lead.edit

import android.os.RemoteException
import cursors.SafeCursor
import query.ProjectionBuilder
import query.QueryExecutor
import query.SelectionBuilder
import com.selratia.base.provider.ProviderContract
import com.selratia.base.util.ModelRegistry

/**
 * Takes `Unit` as input so it can be passed wherever a `(Unit) -> List` function is expected.
 */
internal class UnqualifiedReasonsQuery(private val source: SubjectResolverHolder) : (Unit) -> List<UnqualifiedReason> {
    override fun invoke(unit: Unit): List<UnqualifiedReason> {
        val unqualifiedReasonsUri = ProviderContract.UnqualifiedReasonUris.all
        val selectionBuilder = SelectionBuilder()
        val projectionBuilder = ProjectionBuilder().withColumns("id", "name")

        val resolver = source.contentResolver

        val cursor = try {
            // A `RemoteException` from the query is rethrown unchecked.
            SafeCursor(QueryExecutor(1, resolver).query(unqualifiedReasonsUri, projectionBuilder.build(), selectionBuilder.selection, selectionBuilder.selectionArgs, null))
        } catch (e: RemoteException) {
            throw RuntimeException("Unexpected exception: ", e)
        }

        val adapter = ModelRegistry.adapters
        val reasons = try {
            val list = ArrayList<UnqualifiedReason>()
            var position = 0
            // Walks positions from 0 until `moveToPosition` fails. An empty cursor gives an empty
            // list.
            while (cursor.moveToPosition(position)) {
                list.add(adapter.fromCursor(cursor, UnqualifiedReason::class.java))
                position++
            }
            com.google.common.collect.FluentIterable.from(list)
        } finally {
            // Closes the cursor even when the adapter throws while reading a row.
            cursor.close()
        }

        return reasons.toList() as List<UnqualifiedReason>
    }
}
