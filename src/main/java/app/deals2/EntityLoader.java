/*
 * Loads a single contact or deal from the content provider by a LongBounds pair. Both lookups
 * build the same query against their table's URI and exclude soft-deleted rows. They map the first
 * row through the registered model adapters and give null when nothing matches.
 */
package app.deals2;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Account2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LongBounds;

import app.onboarding.MultiCallback;

import com.google.common.base.MoreObjects;

import cursors.SafeCursor;

public final class EntityLoader {
    public final ContentResolver resolver;

    public EntityLoader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final Account2 findContact(LongBounds contactBounds) {
        Uri uri = ProviderContract.Contacts.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // Prefers the local _id (lower) when known, otherwise matches the server id (upper); e.g. lower=5
        // gives "_id=?" with 5, lower=null and upper=42 gives "id=?" with 42.
        selection.where((contactBounds.lower != null ? "_id" : "id").concat("=?"), new Long[]{MoreObjects.firstNonNull(contactBounds.lower, contactBounds.upper)});
        // Rows whose deleted_flag is not 0 never match.
        selection.where("deleted_flag=?", new Integer[]{0});
        ContentResolver resolver = this.resolver;
        SafeCursor cursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor raw = new QueryExecutor(1, resolver).query(uri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(raw);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Only the first row is mapped and further matches are ignored; an empty cursor returns
        // the null fallback.
        return (Account2) cursor.firstOr(new MultiCallback(ModelRegistry.adapters, Account2.class), null);
    }

    /**
     * Same lookup as findContact against the deals table: _id from the lower bound when present,
     * otherwise id from the upper bound, plus the not-deleted filter.
     */
    public final Deal findDeal(LongBounds dealBounds) {
        Uri uri = ProviderContract.Deals.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        selection.where((dealBounds.lower != null ? "_id" : "id").concat("=?"), new Long[]{MoreObjects.firstNonNull(dealBounds.lower, dealBounds.upper)});
        selection.where("deleted_flag=?", new Integer[]{0});
        ContentResolver resolver = this.resolver;
        SafeCursor cursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor raw = new QueryExecutor(1, resolver).query(uri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(raw);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Returns null for no match, so callers must check before use.
        return (Deal) cursor.firstOr(new MultiCallback(ModelRegistry.adapters, Deal.class), null);
    }

    /** A deal contact row as the server id of its contact. */
    public static final com.google.common.base.Function<com.selratia.base.api.model.DealContact, Long> TO_CONTACT_ID =
            dealContact -> dealContact.getContactId();
}
