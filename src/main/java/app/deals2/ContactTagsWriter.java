/*
 * Copies a contact's tags into a batch using two queries. Non-deleted taggings of type Contact
 * give tag ids, and the tags table then gives the values of those ids that belong to the contacts
 * app. TagSync.applyTagChanges records them against the contact's local URI, with an empty set as
 * the other input and the given owner id.
 */
package app.deals2;

import contentops.BatchOperations2;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Tag;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.TagSync;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import cursors.ColumnReader;
import cursors.SafeCursor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public final class ContactTagsWriter {
    public final ContentResolver resolver;

    public ContactTagsWriter(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Only fills the batch; the caller executes it, as writeStatus does right after.
     */
    public final void addTags(BatchOperations2 batch, Account2 contact, long ownerId) {
        Long[] contactIds = new Long[1];
        // A null server id throws NullPointerException before any query runs.
        contactIds[0] = Objects.requireNonNull(contact.serverId);
        Uri taggingsUri = ProviderContract.Taggings.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {"tag_id"};
        Collections.addAll(projection.columns, columns);
        selection.where("taggable_id=?", contactIds);
        selection.where("taggable_type=?", new String[]{"Contact"});
        selection.where("deleted_flag=0");
        ContentResolver resolver = this.resolver;
        SafeCursor cursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor raw = new QueryExecutor(1, resolver).query(taggingsUri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(raw);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // An empty taggings result gives an empty id list for the IN clause of the second query.
        ImmutableList tagIds = cursor.transform(new ColumnReader("tag_id", 2)).toList();
        Uri tagsUri = ProviderContract.Tags.CONTENT_URI;
        QueryBuilder query = new QueryBuilder(tagsUri);
        query.project("value");
        query.whereIn("id", tagIds);
        Integer[] appIds = {Tag.TagAppId.CONTACTS.getAppId()};
        query.selection.where("app_id=?", appIds);
        // Tag values go into a set, so a value found under several ids appears once.
        ImmutableSet contactTags = query.perform(resolver).transform(new ColumnReader("value", 0)).toSet();
        TagSync.applyTagChanges(batch, ProviderContract.Contacts.buildUri(contact.localId), new HashSet<>(), contactTags, ownerId);
    }
}
