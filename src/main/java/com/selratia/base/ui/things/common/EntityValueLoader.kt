/*
 * Emits the sorted "value" strings attached to one lead, contact or deal, and queries them again
 * whenever the note-tags or tags content URIs signal a change. Each signal runs the query
 * synchronously inside map, on whichever thread delivers that signal. The resulting FluentIterable
 * is copied to a list and sorted, and distinctUntilChanged suppresses lists that are equal to the
 * previous one.
 */
package com.selratia.base.ui.things.common

import query.ProjectionBuilder
import query.QueryExecutor
import query.SelectionBuilder
import android.content.ContentResolver
import android.database.Cursor
import android.database.CursorWrapper
import android.os.RemoteException
import rx.Observable
import com.selratia.base.api.model.EntityType
import com.selratia.base.provider.ProviderContract
import com.google.common.collect.FluentIterable
import app.reactive.ContentUriObserverFactory
import app.reactive.ContentUriObserver
import cursors.SafeCursor
import java.util.Collections

class EntityValueLoader(private val contentResolver: ContentResolver, private val loadValues: ContentUriObserverFactory) {
    fun observeValues(entityId: Long, entityType: EntityType): Observable<List<String>> {
        val uri = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(loadValues, ProviderContract.NoteTagsUri.CONTENT_URI))
                .mergeWith(ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(loadValues, ProviderContract.TagsUri.CONTENT_URI)))
                .map {
                    // The when expression must cover every EntityType, so adding a constant
                    // requires a branch here; deals are addressed through BookingInsertUri.
                    val entityUri = when (entityType) {
                        EntityType.LEAD -> ProviderContract.LeadUris2.buildUri(entityId)
                        EntityType.CONTACT -> ProviderContract.ContactUris.buildUri(entityId)
                        EntityType.DEAL -> ProviderContract.BookingInsertUri.buildUri(entityId)
                    }

                    val noteTagsUri = ProviderContract.NoteTagsUri.buildNoteTagsUri(entityUri)
                    // Nothing is added to the selection, so the rows come only from what the
                    // entity's note-tags URI yields.
                    val selection = SelectionBuilder()
                    val projection = ProjectionBuilder()
                    // Only the "value" column is requested, and readValue later looks it up by
                    // that name.
                    Collections.addAll(projection.columns, "value")
                    // A RemoteException is rethrown unchecked, and inside map that ends the
                    // observable with onError.
                    val wrapper: CursorWrapper = try {
                        val cursor = QueryExecutor(1, contentResolver).query(noteTagsUri, projection.build(), selection.selection(), selection.selectionArgs(), null)
                        SafeCursor(cursor)
                    } catch (e: RemoteException) {
                        throw RuntimeException("Unexpected exception: ", e)
                    }
                    // getColumnIndexOrThrow throws if the provider omits the "value" column.
                    val readValue: (Cursor) -> String = { cursor -> cursor.getString(cursor.getColumnIndexOrThrow("value")) }
                    try {
                        val values = ArrayList<String>()
                        // Rows are read from position 0 until moveToPosition fails, so an empty
                        // cursor yields an empty list.
                        var position = 0
                        while (wrapper.moveToPosition(position)) {
                            values.add(readValue(wrapper))
                            position++
                        }
                        FluentIterable.from(values)
                    } finally {
                        wrapper.close()
                    }
                }
        // For example, a query giving ["b", "a"] becomes ["a", "b"], and a later query with the
        // same values in another order emits nothing.
        return uri.map(ImmutableListAsList::invoke)
                .map(ListToSetFunction::invoke)
                .distinctUntilChanged()
    }
}
