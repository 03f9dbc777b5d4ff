/*
 * Moves a contact between account states in the content provider. updateContactStatus first runs
 * the deal state machine through resolveStatus to get a target state. For organisations it raises
 * that state to the highest one among related contact rows, then hands it to writeStatus and
 * reports any change. writeStatus picks one of three write paths, depending on whether the contact
 * is entering, leaving or staying a sales account. No state is kept between calls beyond the
 * injected resolver, tags writer and loader.
 */
package app.deals2;

import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Account2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.DealContactsUriHandler;
import com.selratia.base.util.LongBounds;
import com.google.common.collect.Lists;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;

import cursors.SafeCursor;

import com.github.oxo42.stateless4j.StateMachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import contacts2.AccountState;
import contacts2.AccountStateOrdering;
import contacts2.CustomerStatus;
import contacts2.DealEvent;
import contacts2.ProspectStatus;

import tracking.SalesAccountStateChangeEvent;

import app.analytics.GatheringReports;

public final class ContactStatusUpdater {
    public final ContentResolver resolver;
    public final ContactTagsWriter tagsWriter;
    public final EntityLoader loader;

    public ContactStatusUpdater(ContentResolver resolver, ContactTagsWriter tagsWriter, EntityLoader loader) {
        this.resolver = resolver;
        this.tagsWriter = tagsWriter;
        this.loader = loader;
    }

    /**
     * Builds a fresh DealEvent machine that starts from the contact's stored state and fires the
     * given source as a trigger; the result is the state after that transition. A trigger the
     * machine cannot handle goes to AccountEventListener, which reports it instead of the
     * library's default exception, so the state stays unchanged.
     */
    public final AccountState resolveStatus(Account2 contact, DealEvent.Source source) {
        StateMachine machine = new DealEvent(AccountState.fromContact(contact), new ContactPipelineState(contact, resolver));
        machine.onUnhandledTrigger(new AccountEventListener(contact));
        machine.fire(source);
        return (AccountState) machine.getState();
    }

    /**
     * Returns 0 when the status already matches, 1 for either batch path, and otherwise the number
     * of rows the plain update changed.
     */
    public final int writeStatus(Account2 contact, AccountState status) {
        AccountState oldStatus = AccountState.fromContact(contact);
        if (oldStatus == status) {
            return 0;
        }
        AccountState notAccount = AccountState.NOT_ACCOUNT;
        ContactTagsWriter tagsWriter = this.tagsWriter;
        ContentResolver batchResolver = tagsWriter.resolver;

        // Entering from NOT_ACCOUNT: one batch inserts a sales account row keyed by the contact's
        // server id. It flags the contact row as a sales account with both status codes and the
        // modified flag, and adds the contact's tags. All of it runs together on the tags writer's
        // resolver.
        if (oldStatus == notAccount) {
            BatchOperations2 batch = new BatchOperations2();
            ContentInsertBuilder insert = ContentBuilderFactory.insert(DealContactsUriHandler.withSalesAccountStateUpdate(ProviderContract.SalesAccounts.CONTENT_URI));
            Long serverId = contact.serverId;
            ContentValuesHelper.put(insert.values, serverId, "contact_id");
            batch.add(insert);
            Uri uri = DealContactsUriHandler.withSalesAccountStateUpdate(ProviderContract.Contacts.buildUri(contact.localId));
            ContentUpdate update = new ContentUpdate(uri);
            ContentValues values = update.values;
            Boolean enabled = Boolean.TRUE;
            ContentValuesHelper.put(values, enabled, "is_sales_account");
            ContentValuesHelper.put(values, status.getCustomerStatus().getCode(), "customer_status");
            ContentValuesHelper.put(values, status.getProspectStatus().getCode(), "prospect_status");
            ContentValuesHelper.put(values, enabled, "modified_flag");
            batch.add(update);
            // Tag operations join the same batch so they run with the status change; addTags needs
            // a non-null server id.
            tagsWriter.addTags(batch, contact, contact.userId);
            batch.execute(batchResolver);
            // Returns 1 without inspecting the batch results.
            return 1;
        }

        // Leaving to NOT_ACCOUNT: clears the sales account flag and resets both statuses to their
        // NONE codes, again with the tags in the same batch.
        if (status == notAccount) {
            BatchOperations2 batch = new BatchOperations2();
            Uri uri = DealContactsUriHandler.withSalesAccountStateUpdate(ProviderContract.Contacts.buildUri(contact.localId));
            ContentUpdate update = new ContentUpdate(uri);
            ContentValues values = update.values;
            ContentValuesHelper.put(values, Boolean.FALSE, "is_sales_account");
            ContentValuesHelper.put(values, CustomerStatus.NONE.getCode(), "customer_status");
            ContentValuesHelper.put(values, ProspectStatus.NONE.getCode(), "prospect_status");
            ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");
            batch.add(update);
            tagsWriter.addTags(batch, contact, contact.userId);
            batch.execute(batchResolver);
            return 1;
        }

        // Moving between two account states only rewrites the two status codes and the modified
        // flag on the contact row; no selection clauses are added.
        Uri uri = DealContactsUriHandler.withSalesAccountStateUpdate(ProviderContract.Contacts.buildUri(contact.localId));
        SelectionBuilder selection = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, status.getCustomerStatus().getCode(), "customer_status");
        ContentValuesHelper.put(values, status.getProspectStatus().getCode(), "prospect_status");
        ContentValuesHelper.put(values, Boolean.TRUE, "modified_flag");
        ContentResolver resolver = this.resolver;
        try {
            return new QueryExecutor(1, resolver).update(uri, values, selection.getSelection(), selection.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    /**
     * Returns the count from writeStatus, or 0 when the resolved state equals the stored one; in
     * that case nothing is written or reported.
     */
    public final int updateContactStatus(Account2 contact, DealEvent.DealEventType eventType) {
        AccountState newStatus = resolveStatus(contact, eventType);
        AccountState oldStatus = AccountState.fromContact(contact);
        int updated = 0;
        if (oldStatus != newStatus) {
            // For an organisation, the related rows are non-deleted contacts whose contact_id
            // equals this contact's id.
            if (contact.isOrganisation) {
                Uri uri = ProviderContract.Contacts.CONTENT_URI;
                SelectionBuilder selection = new SelectionBuilder();
                ProjectionBuilder projection = new ProjectionBuilder();
                String[] columns = {"prospect_status", "customer_status"};
                Collections.addAll(projection.columns, columns);
                selection.where("contact_id=?", new Long[]{contact.getId()});
                selection.where("deleted_flag=?", new Integer[]{0});
                ContentResolver resolver = this.resolver;
                CursorWrapper cursor;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor raw = new QueryExecutor(1, resolver).query(uri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
                    cursor = new SafeCursor(raw);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                FluentIterable statuses;
                try {
                    ArrayList list = new ArrayList<>();
                    // moveToPosition returns false past the last row, so an empty result leaves
                    // the list empty and the resolved state stands alone in the comparison.
                    for (int position = 0; cursor.moveToPosition(position); position++) {
                        list.add(AccountState.Companion.fromCursor(cursor));
                    }
                    statuses = FluentIterable.from(list);
                } finally {
                    cursor.close();
                }
                // Duplicate statuses collapse into the set, which does not change which state
                // ranks highest.
                ImmutableSet statusSet = statuses.toSet();
                Comparator comparator = AccountStateOrdering.COMPARATOR;
                // The chosen status is the highest of the resolved status and the related
                // contacts' statuses, ranked by AccountStateOrdering.
                newStatus = AccountStateOrdering.highest((Iterable) FluentIterable.concat(Lists.newArrayList(new AccountState[]{newStatus}), statusSet));
            }
            // The organisation step can bring the state back to the stored one; writeStatus then
            // returns 0 and no event is reported.
            updated = writeStatus(contact, newStatus);
            if (updated != 0) {
                // The old state is read again from the contact object, which nothing in this class
                // modifies; the event is marked as an automatic trigger and carries the deal event
                // type.
                SalesAccountStateChangeEvent report = new SalesAccountStateChangeEvent(SalesAccountStateChangeEvent.Source.AUTOMATIC_TRIGGER, AccountState.fromContact(contact), newStatus, eventType);
                GatheringReports.describeError(report);
            }
        }
        return updated;
    }

    /**
     * Does nothing when no non-deleted contact matches the bounds.
     */
    public final void updateContactStatusById(LongBounds contactBounds, DealEvent.DealEventType eventType) {
        Account2 contact = loader.findContact(contactBounds);
        if (contact != null) {
            updateContactStatus(contact, eventType);
        }
    }
}
