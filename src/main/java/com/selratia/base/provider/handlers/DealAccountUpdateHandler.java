/*
 * Fills in root_entity_id before a deal update whenever the values set deal_account_id without it,
 * then forwards the update through the routing resolver with the deals handler. The root is the
 * account's contact, read through the contacts URI, or the account id itself when that lookup
 * yields null.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;

import java.util.Collections;
import java.util.Objects;

import com.google.common.base.MoreObjects;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import cursors.SafeCursor;
import app.telderen.fetchers.ValueMapper;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class DealAccountUpdateHandler extends BaseContentProvider.UpdateOperation {
    public final DealsContentHandler dealRepository;
    public final DelegatingContentUriHandler routingResolver;

    public DealAccountUpdateHandler(DealsContentHandler dealsContentHandler, DelegatingContentUriHandler delegatingContentUriHandler) {
        this.dealRepository = dealsContentHandler;
        this.routingResolver = delegatingContentUriHandler;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        boolean hasAccountId = contentValues.containsKey("deal_account_id");
        DealsContentHandler dealRepository = this.dealRepository;
        // A caller-supplied root_entity_id is kept untouched, and no lookup happens then.
        if (hasAccountId && !contentValues.containsKey("root_entity_id")) {
            Long[] accountIdArgs = new Long[1];
            Long accountId = contentValues.getAsLong("deal_account_id");
            accountIdArgs[0] = accountId;
            // A deal_account_id key that is present with a null value stops here with a
            // NullPointerException.
            Objects.requireNonNull(accountId);
            Uri contactsUri = ProviderContract.ContactUris.CONTENT_URI;
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            String[] columns = {"contact_id"};
            Collections.addAll(projection.columns, columns);
            // Selects the contact row whose id equals the account id and that is not flagged
            // deleted, reading only its contact_id.
            selection.addClause("id=?", accountIdArgs);
            selection.addClause("deleted_flag=?", new Integer[]{0});
            ContentResolver resolver = dealRepository.contentResolver;
            SafeCursor cursor;
            try {
                Cursor rawCursor = new ResolverQuery(1, resolver).query(contactsUri, projection.build(), selection.selection(), selection.args(), null);
                cursor = new SafeCursor(rawCursor);
            } catch (RemoteException e) {
                // The checked RemoteException is rethrown unchecked, so the update fails instead
                // of going on without a root.
                throw new RuntimeException("Unexpected exception: ", e);
            }
            Long contactId = (Long) ValueMapper.lookupValue("contact_id", cursor, null);
            // A copy is edited, leaving the caller's ContentValues as they came. Example:
            // deal_account_id 7 with a row giving contact_id 3 stores root_entity_id 3; with
            // contact_id null it stores 7.
            ContentValues clonedContentValues = new ContentValues(contentValues);
            // an account without a contact is its own root
            clonedContentValues.put("root_entity_id", MoreObjects.firstNonNull(contactId, accountId));
            contentValues = clonedContentValues;
        }
        return routingResolver.handlerFor(uri, ContentUriHandler.Action.UPDATE, dealRepository).update(uri, contentValues, str, strArr);
    }
}
