/*
 * Intercepts inserts and updates of deals, deal-contact links and contacts, runs the plain write
 * through the handler the delegate picks, and then recomputes the sales status of every contact
 * the change touches. Each public insert or update opens a database transaction with the shared
 * listener, calls insertImpl or updateImpl, and commits only if that call returns normally. Both
 * methods switch on the MIME type the resolver reports for the URI. Some rows are read before the
 * write, such as links about to be flagged deleted, and others after it, such as the current deal
 * or contact. Status events go to the removal handler's loader and status updater, and supports
 * refuses any URI that carries the sales-account-state flag.
 */
package com.selratia.base.provider.handlers;

import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import optional.Absent;
import optional.Optional;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.LongBounds;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Function;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import contacts2.AccountState;
import contacts2.AccountStateOrdering;
import contacts2.CustomerStatus;
import contacts2.DealEvent;
import contacts2.ProspectStatus;
import app.analytics.GatheringReports;
import mapping.CursorMapper;
import app.deals2.DealRemovalHandler;
import app.deals2.EntityLoader;
import app.deals2.MatchingDealPredicate;
import tracking.SalesAccountStateChangeEvent;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import urihandlers.ModelRecord;

/**
 * A ContentUriHandler that serves only insert and update. The MIME types it accepts are listed in
 * allowedTypes, and its query, delete and getType methods throw UnsupportedOperationException.
 */
public final class DealContactsUriHandler implements ContentUriHandler {

    /**
     * Maps each action to the MIME types this handler accepts for it. INSERT covers the deals
     * directory and the deal_contacts directory. UPDATE covers a single contact, a single deal,
     * and the deal_contacts directory and single item. A type listed only under INSERT is not
     * accepted for UPDATE.
     */
    public static final com.google.common.collect.ImmutableListMultimap allowedTypes;

    static {
        // A list multimap, so one action can carry several types. The built map is immutable and
        // shared by every instance.
        com.google.common.collect.ImmutableListMultimap.Builder builder = new com.google.common.collect.ImmutableListMultimap.Builder<>();
        builder.put(ContentUriHandler.Action.INSERT, "vnd.android.cursor.dir/vnd.pipejump.deals");
        builder.put(ContentUriHandler.Action.UPDATE, "vnd.android.cursor.item/vnd.pipejump.contacts");
        builder.put(ContentUriHandler.Action.UPDATE, "vnd.android.cursor.item/vnd.pipejump.deals");
        builder.put(ContentUriHandler.Action.INSERT, "vnd.android.cursor.dir/vnd.pipejump.deal_contacts");
        builder.put(ContentUriHandler.Action.UPDATE, "vnd.android.cursor.dir/vnd.pipejump.deal_contacts");
        builder.put(ContentUriHandler.Action.UPDATE, "vnd.android.cursor.item/vnd.pipejump.deal_contacts");
        allowedTypes = builder.build();
    }

    public final SQLiteOpenHelper helper;
    public final ContentResolver resolver;
    /**
     * Picks the handler that does the actual row write for a URI and action. This class passes
     * itself as the third argument of handlerFor.
     */
    public final DelegatingContentUriHandler delegate;
    public final SQLiteTransactionListener transactionListener;
    /**
     * Supplies the contact and deal loader, the status updater and the removal notifications used
     * after each write.
     */
    public final DealRemovalHandler dealRemovalHandler;

    public DealContactsUriHandler(SQLiteOpenHelper helper, ContentResolver resolver, DelegatingContentUriHandler delegate, SQLiteTransactionListener transactionListener, DealRemovalHandler dealRemovalHandler) {
        this.helper = helper;
        this.resolver = resolver;
        this.delegate = delegate;
        this.transactionListener = transactionListener;
        this.dealRemovalHandler = dealRemovalHandler;
    }

    /**
     * Returns a copy of the URI with is_updating_sales_account_state=true appended. supports
     * answers false for such a URI, so a write sent through it is not routed to this handler.
     */
    public static Uri withSalesAccountStateUpdate(Uri uri) {
        return uri.buildUpon().appendQueryParameter("is_updating_sales_account_state", Boolean.TRUE.toString()).build();
    }

    /**
     * True only when the key is present and its value reads as true. A missing key or a false
     * value both count as not deleting.
     */
    public static boolean isDeletedFlagSet(ContentValues values) {
        return values.containsKey("deleted_flag") && values.getAsBoolean("deleted_flag");
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The insert, update and status writes that follow all run on this one writable database
        // inside a single transaction.
        SQLiteDatabase database = helper.getWritableDatabase();
        // The listener is told when the transaction begins, commits or rolls back.
        database.beginTransactionWithListener(transactionListener);
        try {
            int result = updateImpl(uri, values, selection, selectionArgs);
            // Reached only if updateImpl returned without throwing. An exception skips this line,
            // so endTransaction rolls back every write made so far, including the status updates.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same transaction pattern as update. The new row and all status changes commit together or
     * not at all.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransactionWithListener(transactionListener);
        try {
            Uri insertUri = insertImpl(uri, values);
            database.setTransactionSuccessful();
            return insertUri;

        } finally {
            database.endTransaction();
        }
    }

    /**
     * This handler never reports types; supports asks the resolver for the type instead.
     */
    @Override
    public final String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        // Rejects URIs that do not ask to be synced. It also rejects URIs marked by
        // withSalesAccountStateUpdate.
        if (!UriQueryUtils.shouldSync(uri) ||
                uri.getBooleanQueryParameter("is_updating_sales_account_state", false)) {
            return false;
        }

        com.google.common.collect.ImmutableListMultimap allowed = allowedTypes;

        // Accepts only when the pair (action, resolved type) is an entry of allowedTypes. Example:
        // UPDATE on a single-deal URI passes, while INSERT on a single-contact URI fails.
        return allowed.keySet().contains(action) && allowed.containsEntry(action, resolver.getType(uri));
    }

    /**
     * Reads are not served by this handler.
     */
    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        throw new UnsupportedOperationException();
    }

    /**
     * Deletes are not served here. Removal is expressed as an update that sets deleted_flag.
     */
    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reads the row at the URI and maps it to the given model class, selecting every column the
     * model registry lists for that class. The selection is empty, so the URI alone picks the row.
     * Callers in this class treat a null result as no row.
     */
    public final <T> T loadOne(Uri uri, Class<T> type) {
        SelectionBuilder builder = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
        Collections.addAll(projection.columns, orm.getProjection(type));
        cursors.SafeCursor cursor;
        try {
            // A RemoteException from the query is rethrown unchecked. Inside update or insert this
            // rolls the transaction back.
            cursor = new cursors.SafeCursor(new ResolverQuery(1, resolver).query(uri, projection.build(), builder.getSelection(), builder.getSelectionArgs(), null));
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Maps the cursor onto one instance of the type, with null as the fallback value.
        return CursorMapper.mapWithCursor(orm, type, cursor, null);
    }

    /**
     * Inserts a deal or a deal-contact link through the delegate. It then applies the deal-derived
     * status to the contacts involved and returns the URI of the new row.
     */
    public final Uri insertImpl(Uri uri, ContentValues values) {
        // Only the two INSERT types in allowedTypes have cases. Any other type reaches the default
        // branch and throws.
        switch (resolver.getType(uri)) {
            case "vnd.android.cursor.dir/vnd.pipejump.deal_contacts": {
                // The link row is written first, so the loads below already see it.
                Uri insertUri = delegate.handlerFor(uri, ContentUriHandler.Action.INSERT, this).insert(uri, values);
                Optional<ModelRecord> account2Record = ProviderTables.databaseSpec.parse(uri).find(Account2.class);
                LongBounds contactBounds;
                // A contact or deal id embedded in the URI path takes precedence over the ids in
                // the inserted values.
                if (account2Record.isPresent()) {
                    contactBounds = LongBounds.atLeast(account2Record.get().model.getId());
                } else {
                    // Without a path segment, the contact comes from the contact_id value. A
                    // missing value gives null here.
                    contactBounds = new LongBounds(null, values.getAsLong("contact_id"));
                }
                Optional<ModelRecord> dealRecord = ProviderTables.databaseSpec.parse(uri).find(Deal.class);
                LongBounds dealBounds;
                if (dealRecord.isPresent()) {
                    dealBounds = LongBounds.atLeast(dealRecord.get().model.getId());
                } else {
                    dealBounds = new LongBounds(null, values.getAsLong("deal_id"));
                }
                // This loads the contact on the link. The status is only touched when that contact
                // is a person who points at another contact through contact_id.
                Account2 contact = dealRemovalHandler.loader.findContact(contactBounds);
                if (!contact.isOrganisation && contact.contactId != null) {
                    Deal deal = dealRemovalHandler.loader.findDeal(dealBounds);
                    // A deal with no root entity is reported but still processed. In that case the
                    // equality check below fails unless contact.contactId is also null, which the
                    // guard above already excludes.
                    if (deal.rootEntityId == null) {
                        dealRemovalHandler.reportNullDealRoot(deal);
                    }
                    // Only when the deal's root entity is the contact's linked contact does the
                    // new link change this contact's status. The event comes from the deal's
                    // current pipeline stage, and an unknown stage id changes nothing.
                    if (com.google.common.base.Objects.equal(deal.rootEntityId, contact.contactId)) {
                        Optional<PipelineStageInfo> stage = PipelineRepository.getInstance().findStageById(deal.pipelineStageId);
                        if (stage.isPresent()) {
                            dealRemovalHandler.statusUpdater.updateContactStatusById(contactBounds, DealRemovalHandler.toDealStatus(stage.get()));
                        }
                    }
                }
                return insertUri;
            }
            // Inserting a deal gives the deal's account the status of the deal's stage. The
            // contact that account links to through contact_id gets the same status, when there is
            // one.
            case "vnd.android.cursor.dir/vnd.pipejump.deals": {
                // The deal is written first, so its stored deal_account_id can be read back below.
                Uri insertUri2 = delegate.handlerFor(uri, ContentUriHandler.Action.INSERT, this).insert(uri, values);
                Optional<ModelRecord> dealAccountRecord = ProviderTables.databaseSpec.parse(uri).find(Account2.class);
                LongBounds dealAccountBounds;
                if (dealAccountRecord.isPresent()) {
                    dealAccountBounds = LongBounds.atLeast(dealAccountRecord.get().model.getId());
                } else {
                    // With no account in the URI path, the new row is read back through the
                    // returned URI to get deal_account_id. This reads the stored value rather than
                    // the one in the inserted values.
                    SelectionBuilder queryBuilder = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                    String[] columns = {"deal_account_id"};
                    Collections.addAll(projectionBuilder.columns, columns);
                    cursors.SafeCursor dealAccountCursor;
                    try {
                        dealAccountCursor = new cursors.SafeCursor(new ResolverQuery(1, resolver).query(insertUri2, projectionBuilder.build(), queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null));
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    // Expects the read-back cursor to hold exactly one row and takes its
                    // deal_account_id.
                    Long accountId = (Long) dealAccountCursor.toOnlyElement(new SortOrder("deal_account_id", 2));
                    dealAccountBounds = new LongBounds(null, accountId);
                }
                Long pipelineStageId = values.getAsLong("pipeline_stage_id");
                PipelineRepository repository = PipelineRepository.getInstance();

                // Looks the stage up directly in the repository map. A stage id that is missing or
                // not known falls back to DEAL_ADDED, unlike the link case above, which skips the
                // update.
                Optional pipelineStage = Optional.fromNullable((PipelineStageInfo) repository.stagesById.get(pipelineStageId));
                DealEvent.DealEventType dealStatus = pipelineStage.isPresent() ? DealRemovalHandler.toDealStatus((PipelineStageInfo) pipelineStage.get()) : DealEvent.DealEventType.DEAL_ADDED;

                Account2 effectiveAccount = dealRemovalHandler.loader.findContact(dealAccountBounds);
                // The account gets the status first. Its linked contact is loaded and updated
                // afterwards.
                dealRemovalHandler.statusUpdater.updateContactStatus(effectiveAccount, dealStatus);
                Long relatedContactId = effectiveAccount.contactId;
                Account2 relatedContact = null;
                // A null contactId means the account links to no other contact, so only the
                // account itself is updated.
                if (relatedContactId != null) {
                    relatedContact = dealRemovalHandler.loader.findContact(new LongBounds(null, relatedContactId));
                }

                if (relatedContact != null) {
                    dealRemovalHandler.statusUpdater.updateContactStatus(relatedContact, dealStatus);
                }
                return insertUri2;
            }
            // Reached only for a type that supports would already have rejected for INSERT.
            default:
                throw new IllegalArgumentException("invalid uri: " + uri);
        }
    }

    /**
     * Runs an update through the delegate and then propagates its effect on sales status. The
     * branch depends on the MIME type: deal item, deal-contact directory or item, or contact item.
     * It returns the row count from the delegated update, or 0 when nothing was written.
     */
    public final int updateImpl(final Uri uri, final ContentValues values, String selection, String[] selectionArgs) {
        final String type = resolver.getType(uri);
        // The integer 0 is used as the bound value for every deleted_flag=? filter, and also for
        // is_organisation=? further down.
        Integer notDeleted = 0;
        switch (type) {
            case "vnd.android.cursor.item/vnd.pipejump.deals": {
                // The deal is read before the update so that its old account, stage and root can
                // be compared with the new values.
                final Deal deal = loadOne(uri, Deal.class);
                // A deal that does not exist skips the write entirely and reports zero rows.
                if (deal == null) {
                    return 0;
                }

                // live deal contacts, read before the deal gets marked as deleted
                com.google.common.collect.ImmutableList dealContacts = com.google.common.collect.ImmutableList.of();
                if (isDeletedFlagSet(values)) {
                    SelectionBuilder queryBuilder = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    // Matches links by the deal's serverId, and only links not yet flagged
                    // deleted.
                    queryBuilder.where("deal_id=?", new Long[]{deal.serverId});
                    queryBuilder.where("deleted_flag=?", new Integer[]{notDeleted});
                    CursorWrapper cursor;
                    try {
                        cursor = new cursors.SafeCursor(new ResolverQuery(1, resolver).query(ProviderContract.DealContactUris.uri, projection.build(), queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null));
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    com.google.common.collect.FluentIterable rows;
                    try {
                        ArrayList list = new ArrayList<>();
                        // Walks positions from 0 until moveToPosition fails, so an empty cursor
                        // gives an empty list. The cursor is closed even if mapping throws.
                        for (int i = 0; cursor.moveToPosition(i); i++) {
                            list.add(ModelRegistry.adapters.fromCursor(cursor, DealContact.class));
                        }
                        rows = com.google.common.collect.FluentIterable.from(list);
                    } finally {
                        cursor.close();
                    }
                    dealContacts = rows.toList();
                }

                // The delegated write happens here. Everything after this line compares the old
                // deal against the new values and reloads rows in their updated state.
                int result = delegate.handlerFor(uri, ContentUriHandler.Action.UPDATE, this).update(uri, values, selection, selectionArgs);
                if (values.containsKey("deal_account_id")) {
                    Long newDealAccountId = values.getAsLong("deal_account_id");
                    // Only a deal_account_id key present in the values triggers the account move.
                    // Leaving the key out keeps the current account.
                    if (deal.dealAccountId != newDealAccountId) { //update deal account
                        LongBounds dealBounds = LongBounds.atLeast(deal.localId);

                        // The status is based on the stage the deal will have after this update:
                        // the new pipeline_stage_id when one is given, otherwise the deal's
                        // current stage.
                        long localPipelineStageId;
                        if (values.containsKey("pipeline_stage_id")) {
                            localPipelineStageId = values.getAsLong("pipeline_stage_id");
                        } else {
                            localPipelineStageId = deal.pipelineStageId;
                        }

                        // The old account is found from the deal's stored account id, and the new
                        // account from the id in the values.
                        LongBounds oldAccountBounds = LongBounds.atMost(deal.dealAccountId);
                        LongBounds newAccountBounds = new LongBounds(null, newDealAccountId);
                        Account2 findFromAccount = dealRemovalHandler.loader.findContact(oldAccountBounds);
                        Account2 findToAccount = dealRemovalHandler.loader.findContact(newAccountBounds);
                        Optional<PipelineStageInfo> stage = PipelineRepository.getInstance().findStageById(localPipelineStageId);
                        if (stage.isPresent()) {
                            DealEvent.DealEventType dealStatus = DealRemovalHandler.toDealStatus(stage.get());
                            // The effective contact is the account's linked contact_id when set,
                            // otherwise the account's own id. Example: a person with id 12 linked
                            // to contact 7 gives 7, while an unlinked contact 12 gives 12.
                            Long oldContactId = com.google.common.base.MoreObjects.firstNonNull(findFromAccount.contactId, findFromAccount.getId());
                            long oldContactIdValue = oldContactId;
                            Long newContactId = com.google.common.base.MoreObjects.firstNonNull(findToAccount.contactId, findToAccount.getId());
                            long newContactIdValue = newContactId;
                            // Reloads the deal after the write, to read its current root entity
                            // and local id.
                            Deal effectiveAccount = dealRemovalHandler.loader.findDeal(dealBounds);
                            if (effectiveAccount.rootEntityId == null) {
                                dealRemovalHandler.reportNullDealRoot(effectiveAccount);
                            }
                            // When the move changes the effective contact, the deal's own
                            // non-deleted contacts are revisited. Those linked to the new
                            // effective contact get the stage status. Those linked to the old one
                            // get DEAL_REMOVED.
                            if (newContactIdValue != oldContactIdValue) {
                                // Builds the URI that lists the Account2 rows attached to this
                                // deal's local id.
                                Uri contactsForDealUri = ProviderContract.build(ProviderContract.BookingInsertUri.forId(effectiveAccount.localId), Account2.class);

                                SelectionBuilder queryBuilder = new SelectionBuilder();
                                ProjectionBuilder projection = new ProjectionBuilder();
                                org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
                                Collections.addAll(projection.columns, orm.getProjection(Account2.class));
                                queryBuilder.where("deleted_flag=?", new Integer[]{notDeleted});

                                CursorWrapper cursor;
                                try {
                                    cursor = new cursors.SafeCursor(new ResolverQuery(1, dealRemovalHandler.loader.resolver).query(contactsForDealUri, projection.build(), queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null));
                                } catch (RemoteException e) {
                                    throw new RuntimeException("Unexpected exception: ", e);
                                }
                                com.google.common.collect.FluentIterable rows;
                                try {
                                    ArrayList list = new ArrayList<>();
                                    for (int i = 0; cursor.moveToPosition(i); i++) {
                                        list.add(orm.fromCursor(cursor, Account2.class));
                                    }
                                    rows = com.google.common.collect.FluentIterable.from(list);
                                } finally {
                                    cursor.close();
                                }
                                // Each contact matches at most one branch. If its contactId equals
                                // both the old and new ids it takes the new status, but that case
                                // cannot arise because the outer check requires the ids to differ.
                                for (Account2 account : (com.google.common.collect.ImmutableList<Account2>) rows.toList()) {
                                    if (com.google.common.base.Objects.equal(newContactId, account.contactId)) { //update new account statusId
                                        dealRemovalHandler.statusUpdater.updateContactStatus(account, dealStatus);
                                    } else if (com.google.common.base.Objects.equal(oldContactId, account.contactId)) { //update old account statusId
                                        dealRemovalHandler.statusUpdater.updateContactStatus(account, DealEvent.DealEventType.DEAL_REMOVED);
                                    }
                                }
                            }
                            // The order is fixed: the new account gets the stage status before the
                            // old account gets DEAL_REMOVED. The effective contacts then follow in
                            // the same order.
                            dealRemovalHandler.statusUpdater.updateContactStatus(findToAccount, dealStatus);
                            DealEvent.DealEventType dealEventType = DealEvent.DealEventType.DEAL_REMOVED;
                            dealRemovalHandler.statusUpdater.updateContactStatus(findFromAccount, dealEventType);
                            // The effective contacts are updated by id only when they differ. When
                            // they are the same contact, the account updates above are the only
                            // change.
                            if (newContactIdValue != oldContactIdValue) {
                                dealRemovalHandler.statusUpdater.updateContactStatusById(new LongBounds(null, newContactId), dealStatus);
                                dealRemovalHandler.statusUpdater.updateContactStatusById(new LongBounds(null, oldContactId), dealEventType);
                            }
                        }

                    }
                }

                // A stage change is handled after any account move, using the deal as reloaded
                // from the database.
                if (values.containsKey("pipeline_stage_id")) {
                    long newValue = values.getAsLong("pipeline_stage_id");
                    // Setting the same stage again emits nothing.
                    if (deal.pipelineStageId != newValue) {
                        LongBounds dealBounds = LongBounds.atLeast(deal.localId);
                        long oldValue = deal.pipelineStageId;

                        Optional<PipelineStageInfo> oldStage = PipelineRepository.getInstance().findStageById(oldValue);
                        DealEvent.DealEventType dealEventType;
                        Optional<PipelineStageInfo> newStage = PipelineRepository.getInstance().findStageById(newValue);
                        // The event depends on the two stages. New stage inactive and WON gives
                        // DEAL_WON. New stage inactive, with the old stage active or WON, gives
                        // DEAL_LOST. New stage active with the old stage inactive gives
                        // DEAL_ADDED. Active to active, or an inactive non-won stage to another
                        // inactive one, gives null. If either stage id is unknown, nothing
                        // happens.
                        if (oldStage.isPresent() && newStage.isPresent()) {
                            if (!newStage.get().isActive) {
                                if (newStage.get().category == ProviderContract.PipelineCategory.WON) {
                                    dealEventType = DealEvent.DealEventType.DEAL_WON;
                                } else if (oldStage.get().category == ProviderContract.PipelineCategory.WON || oldStage.get().isActive) { //if was active or ... was won
                                    dealEventType = DealEvent.DealEventType.DEAL_LOST;
                                } else {
                                    dealEventType = null;
                                }
                            } else if (!oldStage.get().isActive) {
                                dealEventType = DealEvent.DealEventType.DEAL_ADDED;
                            } else {
                                dealEventType = null;
                            }
                            // A null event means the stage change does not affect contact status,
                            // so no contacts are loaded.
                            if (dealEventType != null) {
                                Deal effectiveAccount = dealRemovalHandler.loader.findDeal(dealBounds);
                                if (effectiveAccount.rootEntityId == null) {
                                    dealRemovalHandler.reportNullDealRoot(effectiveAccount);
                                }
                                List rootContacts;
                                // A deal with no root entity gets no contacts updated through the
                                // root. Its account is still updated below.
                                if (effectiveAccount.rootEntityId == null) {
                                    rootContacts = com.google.common.collect.ImmutableList.of();
                                } else {
                                    Uri contactsForDealUri = ProviderContract.build(ProviderContract.BookingInsertUri.forId(effectiveAccount.localId), Account2.class);
                                    SelectionBuilder queryBuilder = new SelectionBuilder();
                                    ProjectionBuilder projection = new ProjectionBuilder();
                                    org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
                                    Collections.addAll(projection.columns, orm.getProjection(Account2.class));
                                    queryBuilder.where("deleted_flag=?", new Integer[]{notDeleted});
                                    // Keeps only person rows that are not deleted and are linked
                                    // to the deal's root entity through contact_id.
                                    queryBuilder.where("is_organisation=?", new Integer[]{notDeleted});
                                    queryBuilder.where("contact_id=?", new Long[]{effectiveAccount.rootEntityId});
                                    CursorWrapper cursor;
                                    try {
                                        cursor = new cursors.SafeCursor(new ResolverQuery(1, dealRemovalHandler.loader.resolver).query(contactsForDealUri, projection.build(), queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null));
                                    } catch (RemoteException e) {
                                        throw new RuntimeException("Unexpected exception: ", e);
                                    }
                                    com.google.common.collect.FluentIterable rows;
                                    try {
                                        ArrayList list = new ArrayList<>();
                                        for (int i = 0; cursor.moveToPosition(i); i++) {
                                            list.add(orm.fromCursor(cursor, Account2.class));
                                        }
                                        rows = com.google.common.collect.FluentIterable.from(list);
                                    } finally {
                                        cursor.close();
                                    }
                                    rootContacts = rows.toList();
                                }
                                // The people first, then the deal account, then the root entity.
                                // The root is updated only when it differs from the account, so
                                // the same contact is not sent the event twice.
                                for (Account2 account : (List<Account2>) rootContacts) {
                                    dealRemovalHandler.statusUpdater.updateContactStatus(account, dealEventType);
                                }
                                dealRemovalHandler.statusUpdater.updateContactStatusById(LongBounds.atMost(effectiveAccount.dealAccountId), dealEventType);
                                Long rootEntityId = effectiveAccount.rootEntityId;
                                if (rootEntityId != null && rootEntityId.longValue() != effectiveAccount.dealAccountId) {
                                    dealRemovalHandler.statusUpdater.updateContactStatusById(new LongBounds(null, effectiveAccount.rootEntityId), dealEventType);
                                }
                            }
                        }

                    }
                }

                // Runs only when this update flags the deal deleted. It uses the link rows
                // captured before the write.
                if (isDeletedFlagSet(values)) {
                    if (deal.rootEntityId == null) {
                        dealRemovalHandler.reportNullDealRoot(deal);
                    }
                    List deletedContacts;
                    if (deal.rootEntityId == null) {
                        deletedContacts = com.google.common.collect.ImmutableList.of();
                    } else {
                        QueryBuilder contactsQuery = new QueryBuilder(ProviderContract.ContactUris.uri);
                        org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
                        contactsQuery.projection(orm.getProjection(Account2.class));
                        // Restricts the lookup to contacts that were on the deal's live links
                        // before deletion and that link to the deal's root entity.
                        contactsQuery.whereIn("id", com.google.common.collect.Lists.transform(dealContacts, EntityLoader.TO_CONTACT_ID));
                        SelectionBuilder where = contactsQuery.selection;
                        where.where("contact_id=?", new Long[]{deal.rootEntityId});
                        where.where("deleted_flag=?", new Integer[]{notDeleted});
                        CursorWrapper cursor = contactsQuery.query(dealRemovalHandler.loader.resolver);
                        com.google.common.collect.FluentIterable rows;
                        try {
                            ArrayList list = new ArrayList<>();
                            for (int i = 0; cursor.moveToPosition(i); i++) {
                                list.add(orm.fromCursor(cursor, Account2.class));
                            }
                            rows = com.google.common.collect.FluentIterable.from(list);
                        } finally {
                            cursor.close();
                        }
                        deletedContacts = rows.toList();
                    }
                    // Each such contact, then the deal account, then the root entity when it
                    // differs from the account, is sent DEAL_REMOVED.
                    for (Account2 account2 : (List<Account2>) deletedContacts) {
                        dealRemovalHandler.statusUpdater.updateContactStatus(account2, DealEvent.DealEventType.DEAL_REMOVED);
                    }
                    LongBounds dealAccountBounds = LongBounds.atMost(deal.dealAccountId);
                    DealEvent.DealEventType removed = DealEvent.DealEventType.DEAL_REMOVED;
                    dealRemovalHandler.statusUpdater.updateContactStatusById(dealAccountBounds, removed);
                    Long rootEntityId = deal.rootEntityId;
                    if (rootEntityId != null && deal.dealAccountId != rootEntityId.longValue()) {
                        dealRemovalHandler.statusUpdater.updateContactStatusById(new LongBounds(null, deal.rootEntityId), removed);
                    }
                }

                return result;
            }
            // A bulk update of links. When it flags them deleted, each removed link is reported to
            // the removal handler.
            case "vnd.android.cursor.dir/vnd.pipejump.deal_contacts": {
                List deletedDealContacts = Collections.emptyList();
                // The rows matched by the caller's selection are read before the write. After the
                // flag is set, the same rows would no longer look live.
                if (isDeletedFlagSet(values)) {
                    SelectionBuilder queryBuilder = new SelectionBuilder();
                    ProjectionBuilder projection = new ProjectionBuilder();
                    // Reuses the caller's selection and arguments, so the rows read are the ones
                    // the update will touch.
                    queryBuilder.where(selection, selectionArgs);
                    CursorWrapper cursor;
                    try {
                        cursor = new cursors.SafeCursor(new ResolverQuery(1, resolver).query(uri, projection.build(), queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null));
                    } catch (RemoteException e) {
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    com.google.common.collect.FluentIterable rows;
                    try {
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; cursor.moveToPosition(i); i++) {
                            list.add(ModelRegistry.adapters.fromCursor(cursor, DealContact.class));
                        }
                        rows = com.google.common.collect.FluentIterable.from(list);
                    } finally {
                        cursor.close();
                    }
                    deletedDealContacts = rows.toList();
                }
                // The write goes through whether or not anything matched. Notifications are sent
                // only afterwards, so a failed write sends none.
                int result2 = delegate.handlerFor(uri, ContentUriHandler.Action.UPDATE, this).update(uri, values, selection, selectionArgs);

                // One notification per removed link, carrying that link's contact id and deal id.
                for (DealContact deletedDealContact : (List<DealContact>) deletedDealContacts) {
                    dealRemovalHandler.notifyDealRemoved(LongBounds.atMost(deletedDealContact.getContactId()), LongBounds.atMost(deletedDealContact.getDealId()));
                }
                return result2;
            }
            // Single-link version of the bulk case. A link that does not exist loads as null and
            // sends no notification.
            case "vnd.android.cursor.item/vnd.pipejump.deal_contacts": {
                DealContact deletedDealContact = null;
                if (isDeletedFlagSet(values)) {
                    deletedDealContact = loadOne(uri, DealContact.class);
                }
                int result3 = delegate.handlerFor(uri, ContentUriHandler.Action.UPDATE, this).update(uri, values, selection, selectionArgs);

                if (deletedDealContact != null) {
                    dealRemovalHandler.notifyDealRemoved(LongBounds.atMost(deletedDealContact.getContactId()), LongBounds.atMost(deletedDealContact.getDealId()));
                }
                return result3;
            }

            // Updates one contact. The sales state columns are handled separately from the plain
            // write, and a change of linked contact_id moves deal-derived statuses between the old
            // and new linked contacts.
            case "vnd.android.cursor.item/vnd.pipejump.contacts": {
                // prospect_status and customer_status must be given together or not at all.
                // Example: only prospect_status in the values fails this check before any write.
                app.perf.log.Preconditions.checkStateWithMessage("partial update of sales account state is not supported", (values.containsKey("prospect_status") == values.containsKey("customer_status")));
                Account2 oldAccount = loadOne(uri, Account2.class);
                // A missing contact writes nothing and reports zero rows.
                if (oldAccount == null) {
                    return 0;
                }
                AccountState newAccountState = null;
                // Both status codes are combined into one AccountState. They are then removed from
                // the caller's ContentValues, so the plain write never stores them directly.
                if (values.containsKey("prospect_status") && values.containsKey("customer_status")) {
                    String customerStatus = values.getAsString("customer_status");
                    String prospectStatus = values.getAsString("prospect_status");
                    newAccountState = AccountState.Companion.of(CustomerStatus.Lookup.fromCode(customerStatus), ProspectStatus.Lookup.fromCode(prospectStatus));

                    values.remove("customer_status");
                    values.remove("prospect_status");
                }
                int result4 = 0;
                // If the status columns were the only values, no plain write happens and the
                // result stays 0 even if the state changes below.
                if (values.size() > 0) {
                    result4 = delegate.handlerFor(uri, ContentUriHandler.Action.UPDATE, this).update(uri, values, selection, selectionArgs);
                }
                // The requested state is not written as given. It first goes through the status
                // updater's resolution, which uses the contact's current data.
                if (newAccountState != null) {
                    LongBounds bounds = LongBounds.atLeast(oldAccount.localId);
                    DealEvent.StatusChange statusChange = new DealEvent.StatusChange(newAccountState);
                    EntityLoader contactLoader = dealRemovalHandler.statusUpdater.loader;
                    Account2 currentAccount = contactLoader.findContact(bounds);
                    // Nothing more happens when the contact is gone or already holds exactly the
                    // requested state.
                    if (currentAccount != null && AccountState.fromContact(currentAccount) != newAccountState) {
                        // resolveStatus may return a state different from the requested one. The
                        // rest of this block uses the resolved value.
                        AccountState resolvedState = dealRemovalHandler.statusUpdater.resolveStatus(currentAccount, statusChange);
                        if (AccountState.fromContact(currentAccount) != resolvedState) {
                            // Only an organisation passes its state on to the contacts linked to
                            // it, and only when the resolved state ranks below its current one. An
                            // equal rank cannot occur here because the states already differ.
                            if (currentAccount.isOrganisation) {
                                AccountState[] states = {resolvedState, AccountState.fromContact(currentAccount)};
                                // a company losing its state passes the downgrade on to its employees
                                if (resolvedState != AccountStateOrdering.highest(com.google.common.collect.Lists.newArrayList(states))) {
                                    SelectionBuilder queryBuilder = new SelectionBuilder();
                                    ProjectionBuilder projection = new ProjectionBuilder();
                                    // The employees are the non-deleted contacts whose contact_id
                                    // equals this company's id.
                                    queryBuilder.where("contact_id=?", new Long[]{currentAccount.getId()});
                                    queryBuilder.where("deleted_flag=?", new Integer[]{notDeleted});
                                    CursorWrapper cursor;
                                    try {
                                        cursor = new cursors.SafeCursor(new ResolverQuery(1, contactLoader.resolver).query(ProviderContract.ContactUris.uri, projection.build(), queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null));
                                    } catch (RemoteException e) {
                                        throw new RuntimeException("Unexpected exception: ", e);
                                    }
                                    com.google.common.collect.FluentIterable rows;
                                    try {
                                        ArrayList list = new ArrayList<>();
                                        for (int i = 0; cursor.moveToPosition(i); i++) {
                                            list.add(ModelRegistry.adapters.fromCursor(cursor, Account2.class));
                                        }
                                        rows = com.google.common.collect.FluentIterable.from(list);
                                    } finally {
                                        cursor.close();
                                    }
                                    for (Account2 employee : (com.google.common.collect.ImmutableList<Account2>) rows.toList()) {
                                        AccountState employeeState = AccountState.fromContact(employee);
                                        // Each employee's new state is chosen like this.
                                        // NOT_ACCOUNT results when either the company's resolved
                                        // state or the employee's state is NOT_ACCOUNT.
                                        // LOST_PROSPECT results when the resolved state is
                                        // LOST_PROSPECT.
                                        AccountState downgradedState = AccountState.NOT_ACCOUNT;
                                        if (resolvedState != downgradedState && employeeState != downgradedState) {
                                            downgradedState = AccountState.LOST_PROSPECT;
                                            if (resolvedState != downgradedState) {
                                                // Otherwise the two customer statuses are sorted
                                                // with the ordering comparator, and the one that
                                                // sorts second is kept. The employee keeps its own
                                                // prospect status.
                                                CustomerStatus[] customerStatuses = {employeeState.getCustomerStatus(), resolvedState.getCustomerStatus()};
                                                Arrays.sort(customerStatuses, AccountStateOrdering.CUSTOMER_STATUS_COMPARATOR);
                                                // If the resolved status sorts first, the employee's
                                                // status is kept; otherwise the resolved one is.
                                                // Equal values give that same value.
                                                CustomerStatus customerStatus = customerStatuses[0] != resolvedState.getCustomerStatus() ? resolvedState.getCustomerStatus() : employeeState.getCustomerStatus();
                                                ProspectStatus prospectStatus = employeeState.getProspectStatus();
                                                downgradedState = AccountState.Companion.of(customerStatus, prospectStatus);
                                            }
                                        }
                                        // An event is posted only when writeStatus reports changed
                                        // rows, so saving the same state again stays silent.
                                        if (dealRemovalHandler.statusUpdater.writeStatus(employee, downgradedState) != 0) {
                                            GatheringReports.describeError(new SalesAccountStateChangeEvent(SalesAccountStateChangeEvent.Source.COMPANY_DOWNGRADE, AccountState.fromContact(employee), downgradedState,
                                                    null));
                                        }
                                    }
                                }
                            }
                            // The company's own state is written after its employees'. An event is
                            // posted only if rows changed, and a negative serverId marks the
                            // source as an insert rather than an edit.
                            if (dealRemovalHandler.statusUpdater.writeStatus(currentAccount, resolvedState) != 0) {
                                SalesAccountStateChangeEvent.Source source = currentAccount.serverId.longValue() < 0L ? SalesAccountStateChangeEvent.Source.CONTACT_INSERT
                                        : SalesAccountStateChangeEvent.Source.CONTACT_EDIT;
                                GatheringReports.describeError(new SalesAccountStateChangeEvent(source, AccountState.fromContact(currentAccount), resolvedState, null));
                            }
                        }
                        // an employee's new state may upgrade its company
                        Long companyId;
                        Optional company;
                        // This runs whenever the requested state differed from the stored one,
                        // even if resolution left the state unchanged. Organisations and unlinked
                        // contacts have no company, so they skip it.
                        if (!currentAccount.isOrganisation && (companyId = currentAccount.contactId) != null) {
                            company = Optional.fromNullable(contactLoader.findContact(new LongBounds(null, companyId)));
                        } else {
                            company = Absent.INSTANCE;
                        }
                        if (company.isPresent()) {
                            AccountState[] states = {resolvedState, AccountState.fromContact((Account2) company.get())};
                            // The company takes the higher of its own state and the employee's
                            // resolved state, so this step can only raise it. Writing an unchanged
                            // state posts no event.
                            AccountState upgradedState = AccountStateOrdering.highest(com.google.common.collect.Lists.newArrayList(states));
                            if (dealRemovalHandler.statusUpdater.writeStatus((Account2) company.get(), upgradedState) != 0) {
                                GatheringReports.describeError(new SalesAccountStateChangeEvent(SalesAccountStateChangeEvent.Source.EMPLOYEE_UPGRADE,
                                        AccountState.fromContact((Account2) company.get()), upgradedState, null));
                            }
                        }
                    }
                }

                // A contact_id key whose value differs from the stored one re-links the contact.
                // Setting it to null counts as a change.
                if (values.containsKey("contact_id")) {
                    Long newContactId = values.getAsLong("contact_id");
                    // Objects.equal treats two nulls as equal, so clearing an already empty link
                    // does nothing.
                    if (!com.google.common.base.Objects.equal(oldAccount.contactId, newContactId)) { //update relation with deals
                        LongBounds oldAccountBounds = LongBounds.atLeast(oldAccount.localId);
                        Long oldContactId = oldAccount.contactId;
                        // A null old or new link leaves the matching effective contact null. The
                        // steps below for that side are then skipped.
                        LongBounds oldEffectiveContactBounds = oldContactId != null ? new LongBounds(null, oldContactId) : null;
                        LongBounds newEffectiveContactBounds = newContactId != null ? new LongBounds(null, newContactId) : null;
                        BaseModel oldAccountDealAccount = dealRemovalHandler.loader.findContact(oldAccountBounds);
                        Account2 oldEffectiveContact = oldEffectiveContactBounds != null ? dealRemovalHandler.loader.findContact(oldEffectiveContactBounds) : null;
                        Account2 newEffectiveContact = newEffectiveContactBounds != null ? dealRemovalHandler.loader.findContact(newEffectiveContactBounds) : null;

                        Uri contactDealsUri = ProviderContract.BookingInsertUri.uri;
                        SelectionBuilder queryBuilder = new SelectionBuilder();
                        ProjectionBuilder projection = new ProjectionBuilder();
                        // Finds the live deals whose account is this contact, matched by the
                        // contact's serverId.
                        queryBuilder.where("deal_account_id=?", new Long[]{oldAccountDealAccount.serverId});
                        queryBuilder.where("deleted_flag=?", new Integer[]{notDeleted});
                        ContentResolver loaderResolver = dealRemovalHandler.loader.resolver;

                        CursorWrapper cursor;
                        try {
                            cursor = new cursors.SafeCursor(new ResolverQuery(1, loaderResolver).query(contactDealsUri, projection.build(), queryBuilder.getSelection(), queryBuilder.getSelectionArgs(), null));
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        com.google.common.collect.FluentIterable rows;
                        try {
                            ArrayList list = new ArrayList<>();
                            for (int i = 0; cursor.moveToPosition(i); i++) {
                                list.add(ModelRegistry.adapters.fromCursor(cursor, Deal.class));
                            }
                            rows = com.google.common.collect.FluentIterable.from(list);
                        } finally {
                            cursor.close();
                        }
                        // Deals with no root entity are reported here and still take part in the
                        // steps below.
                        List deals = rows.toList();
                        for (Deal deal : (List<Deal>) deals) {
                            if (deal.rootEntityId == null) {
                                dealRemovalHandler.reportNullDealRoot(deal);
                            }
                        }
                        com.google.common.collect.Multimap contactsByDealId;
                        // With no owned deals, the per-deal contact pass below has nothing to
                        // visit.
                        if (deals.isEmpty()) {
                            contactsByDealId = com.google.common.collect.ImmutableListMultimap.of();
                        } else {
                            // Indexes the deals by the key SelectorFunction(4) yields. Guava's
                            // uniqueIndex throws if two deals share a key.
                            com.google.common.collect.ImmutableMap dealMap = com.google.common.collect.Maps.uniqueIndex(deals, new com.selratia.base.util.SelectorFunction(4));
                            QueryBuilder dealContactsQuery = new QueryBuilder(ProviderContract.DealContactUris.uri);
                            dealContactsQuery.projection("contact_id", "deal_id");
                            dealContactsQuery.selection.where("deleted_flag=?", new Integer[]{notDeleted});
                            dealContactsQuery.whereIn("deal_id", dealMap.keySet());
                            // Groups the live link rows as deal_id to contact_id. The insertion
                            // order of the cursor is kept.
                            com.google.common.collect.LinkedListMultimap dealIdContactIdPairs = (dealContactsQuery.query(loaderResolver))
                                    .groupBy(new SortOrder("deal_id", 2), new SortOrder("contact_id", 2));
                            if (dealIdContactIdPairs.isEmpty()) {
                                contactsByDealId = com.google.common.collect.ImmutableListMultimap.of();
                            } else {
                                QueryBuilder contactsQuery = new QueryBuilder(ProviderContract.ContactUris.uri);
                                contactsQuery.selection.where("deleted_flag=?", new Integer[]{notDeleted});
                                // Loads every distinct contact named by those links, live rows
                                // only, keyed by id.
                                contactsQuery.whereIn("id", com.google.common.collect.ImmutableSet.copyOf(dealIdContactIdPairs.values()));
                                cursors.SafeCursor contactsCursor = contactsQuery.query(loaderResolver);
                                LinkedHashMap contactsMap = contactsCursor.toMap(new SortOrder("id", 2),
                                        new CursorMapper(ModelRegistry.adapters, Account2.class));

                                com.google.common.collect.ImmutableListMultimap.Builder resultBuilder = new com.google.common.collect.ImmutableListMultimap.Builder<>();
                                for (Map.Entry entry : (Collection<Map.Entry>) dealIdContactIdPairs.entries()) {
                                    Deal deal = (Deal) dealMap.get(entry.getKey());
                                    Account2 account = (Account2) contactsMap.get(entry.getValue());
                                    // Link entries whose deal or contact did not load are dropped
                                    // instead of failing.
                                    if (deal != null && account != null) {
                                        resultBuilder.put(deal, account);
                                    }
                                }
                                contactsByDealId = resultBuilder.build();
                            }
                        }
                        // For each owned deal, its linked contacts tied to the old effective
                        // contact lose the deal. Those tied to the new effective contact get the
                        // deal's stage status, and an unknown stage changes nothing.
                        for (Map.Entry dealDealAccounts : (Set<Map.Entry>) contactsByDealId.asMap().entrySet()) {
                            Deal newEffectiveAccount = (Deal) dealDealAccounts.getKey();
                            for (Account2 dealAccountToUpdate : (Collection<Account2>) dealDealAccounts.getValue()) {
                                // The comparison is with the effective contact's serverId.
                                // Contacts tied to neither side are left as they are.
                                if (oldEffectiveContact != null && com.google.common.base.Objects.equal(dealAccountToUpdate.contactId, oldEffectiveContact.serverId)) {
                                    dealRemovalHandler.statusUpdater.updateContactStatus(dealAccountToUpdate, DealEvent.DealEventType.DEAL_REMOVED);
                                } else if (newEffectiveContact != null && com.google.common.base.Objects.equal(dealAccountToUpdate.contactId, newEffectiveContact.serverId)) {
                                    Optional<PipelineStageInfo> stage = PipelineRepository.getInstance().findStageById(newEffectiveAccount.pipelineStageId);
                                    if (stage.isPresent()) {
                                        DealEvent.DealEventType newDealEventType = DealRemovalHandler.toDealStatus(stage.get());
                                        dealRemovalHandler.statusUpdater.updateContactStatus(dealAccountToUpdate, newDealEventType);
                                    }
                                }
                            }
                        }

                        Uri uri2 = ProviderContract.DealContactUris.uri;
                        SelectionBuilder queryBuilder2 = new SelectionBuilder();
                        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                        String[] columns = {"deal_id"};
                        Collections.addAll(projectionBuilder.columns, columns);
                        queryBuilder2.where("deleted_flag=?", new Integer[]{notDeleted});
                        // Finds the deals this contact is attached to through live link rows, as
                        // opposed to the deals it owns as account.
                        queryBuilder2.where("contact_id=?", new Long[]{oldAccountDealAccount.serverId});
                        cursors.SafeCursor dealIdsCursor;
                        try {
                            dealIdsCursor = new cursors.SafeCursor(new ResolverQuery(1, loaderResolver).query(uri2, projectionBuilder.build(), queryBuilder2.getSelection(), queryBuilder2.getSelectionArgs(), null));
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        // A set, so a deal linked twice is fetched once.
                        AbstractCollection dealIds = dealIdsCursor.toFluentIterable(new SortOrder("deal_id", 2)).toSet();
                        List relatedDeals;
                        // With no linked deal ids, the IN query is not built and the list stays
                        // empty.
                        if (dealIds.isEmpty()) {
                            relatedDeals = com.google.common.collect.ImmutableList.of();
                        } else {
                            QueryBuilder dealsQuery = new QueryBuilder(ProviderContract.BookingInsertUri.uri);
                            dealsQuery.selection.where("deleted_flag=?", new Integer[]{notDeleted});
                            dealsQuery.whereIn("id", dealIds);
                            cursors.SafeCursor dealsCursor = dealsQuery.query(loaderResolver);
                            com.google.common.collect.FluentIterable dealRows;
                            try {
                                ArrayList list = new ArrayList<>();
                                for (int i = 0; dealsCursor.moveToPosition(i); i++) {
                                    list.add(ModelRegistry.adapters.fromCursor(dealsCursor, Deal.class));
                                }
                                dealRows = com.google.common.collect.FluentIterable.from(list);
                            } finally {
                                dealsCursor.close();
                            }
                            relatedDeals = dealRows.toList();
                        }
                        for (Deal relatedDeal : (List<Deal>) relatedDeals) {
                            if (relatedDeal.rootEntityId == null) {
                                dealRemovalHandler.reportNullDealRoot(relatedDeal);
                            }
                        }
                        // The old side gets DEAL_REMOVED in two ways. This contact gets it by id
                        // when any linked deal matches the old effective contact. The old
                        // effective contact gets it when this contact owns at least one deal.
                        if (oldEffectiveContact != null) {
                            // remove deal statuses from the old effective contact
                            if (com.google.common.collect.Iterables.tryFind(relatedDeals, new MatchingDealPredicate(oldEffectiveContact, 0)).isPresent()) {
                                dealRemovalHandler.statusUpdater.updateContactStatusById(oldAccountBounds, DealEvent.DealEventType.DEAL_REMOVED);
                            }
                            // An empty owned-deal list leaves the old effective contact untouched.
                            if (!deals.isEmpty()) {
                                dealRemovalHandler.statusUpdater.updateContactStatus(oldEffectiveContact, DealEvent.DealEventType.DEAL_REMOVED);
                            }
                        }
                        if (newEffectiveContact != null) {
                            // apply deal statuses to the new effective contact
                            com.google.common.collect.FluentIterable removedRootDeals = com.google.common.collect.FluentIterable.from(relatedDeals)
                                    .filter(new MatchingDealPredicate(newEffectiveContact, 1));
                            Function pipelineStageFunction = DealRemovalHandler.pipelineStageFunction;
                            com.google.common.collect.FluentIterable events = removedRootDeals.transform(pipelineStageFunction);
                            // Stage events from the matching linked deals are mapped, nulls
                            // dropped and duplicates merged. Each distinct event is applied once
                            // to this contact. Example: three matching deals in two stages give at
                            // most two updates.
                            Iterator iterator = events.filter(com.google.common.base.Predicates.notNull()).toSet().iterator();
                            while (iterator.hasNext()) {
                                dealRemovalHandler.statusUpdater.updateContactStatusById(oldAccountBounds, (DealEvent.DealEventType) iterator.next());
                            }
                            // Every owned deal's stage event, made distinct the same way, is
                            // applied to the new effective contact.
                            com.google.common.collect.FluentIterable dealEvents = com.google.common.collect.FluentIterable.from(deals).transform(pipelineStageFunction);
                            Iterator dealEventsIterator = dealEvents.filter(com.google.common.base.Predicates.notNull()).toSet().iterator();
                            while (dealEventsIterator.hasNext()) {
                                dealRemovalHandler.statusUpdater.updateContactStatus(newEffectiveContact, (DealEvent.DealEventType) dealEventsIterator.next());
                            }
                        }
                    }
                }
                // Reports only the rows the plain write changed. Status writes are not counted.
                return result4;
            }

            // Reached only for a type that supports would already have rejected for UPDATE.
            default:
                throw new IllegalArgumentException("invalid uri: " + uri);
        }
    }
}
