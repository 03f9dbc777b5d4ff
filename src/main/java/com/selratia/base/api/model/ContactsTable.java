/*
 * Syncs contact rows with the server and keeps their sales-account details, held in a separate
 * provider table, in step with them. queryModified and queryAll let the base class read contacts,
 * then attach each contact's details, fetched in one query by server id. Both queries put
 * organisations first. syncChanges writes created contacts inside one transaction and updated ones
 * one by one, then deletes, and merges the three result lists. Each contact is written as one
 * batch: the writeContact operations plus a SYNCED change operation.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import sync.BackoffSyncer;
import sync.BackoffTableSync;
import app.sync.handlers.ChangeLog;
import cursors.SafeCursor;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.DeleteBuilder;
import query.QueryBuilder;
import app.sync.changes.ModelChanges;
import app.sync.ChangeType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;

public final class ContactsTable extends AbstractResourceSync<Account2> {

	/**
	 * writeContact inserts and deletes details through this withDontSync URI, while
	 * attachRelatedRecords reads through the plain CONTENT_URI.
	 */
	public static final Uri CONTACTS_URI = UriQueryUtils.withDontSync(ProviderContract.SalesAccounts.CONTENT_URI);

	/**
	 * Key under which this table's created, updated and deleted entries are looked up in
	 * ModelChanges.
	 */
	public final String remoteIdColumn;
	public final String tableName;
	public final Class<Account2> modelClass;
	public final Uri modifiedUri;
	public final Uri tableUri;

	/**
	 * Passes 0 as the type to the base class and fixes the name, model class and URIs once; the
	 * getters below only return these fields.
	 */
	public ContactsTable(ContentProviderClient resolver) {
		super(resolver, 0);
		remoteIdColumn = "contacts";
		tableName = "contact";
		modelClass = Account2.class;
		modifiedUri = ProviderContract.ContactUris.MODIFIED_URI;
		tableUri = ProviderContract.ContactUris.UPDATED_URI;
	}

	@Override
	public final String getTableName() {
		return tableName;
	}

	@Override
	public final Uri getTableUri() {
		return tableUri;
	}

	@Override
	public final Uri getModifiedUri() {
		return modifiedUri;
	}

	@Override
	public final Class<Account2> getModelClass() {
		return modelClass;
	}

	@Override
	public final String getRemoteIdColumn() {
		return remoteIdColumn;
	}

	/**
	 * Lets the base class select the modified contacts, then fills each one's salesAccount. A
	 * RemoteException from that lookup is rethrown unchecked, because this override declares none.
	 */
	@Override
	public final List<Account2> queryModified(int type, Set<BackoffTableSync.BackoffTableEntry> backoffEntries) {
		try {
			List<Account2> accounts = super.queryModified(type, backoffEntries);
			attachRelatedRecords(accounts);
			return accounts;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Works like queryModified but over all contacts of the given type.
	 */
	@Override
	public final List<Account2> queryAll(int type, Set<BackoffTableSync.BackoffTableEntry> backoffEntries) {
		try {
			List<Account2> accounts = super.queryAll(type, backoffEntries);
			attachRelatedRecords(accounts);
			return accounts;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Runs one IN query on contact_id for all given server ids and sets salesAccount on each
	 * matching contact. Contacts with no details row keep whatever salesAccount they already had.
	 * A details row whose contact_id is not among the keys throws NoSuchElementException.
	 */
	public final void attachRelatedRecords(List<? extends Account2> contacts) throws RemoteException {
		// Index by server id; a later contact with the same id replaces an earlier one.
		Map<Long, Account2> accountMap = new LinkedHashMap<>();
		for (Account2 contact : contacts) {
			accountMap.put(contact.serverId, contact);
		}

		QueryBuilder accountDetailsQuery = new QueryBuilder(ProviderContract.SalesAccounts.CONTENT_URI);
		accountDetailsQuery.whereIn("contact_id", accountMap.keySet());

		SafeCursor cursor = accountDetailsQuery.query(resolver);
		Iterable<Account2.SalesAccountDetails> accountsDetails;

		try {
			ArrayList<Account2.SalesAccountDetails> detailsList = new ArrayList<>();
			// Walks rows by absolute position until moveToPosition fails. This stops after the
			// last row, or at once on an empty cursor.
			for (int position = 0; cursor.moveToPosition(position); position++) {
				detailsList.add(ModelRegistry.adapters.fromCursor(cursor, Account2.SalesAccountDetails.class));
			}
			// The rows are copied into a list before the cursor closes, so the loop below never
			// reads the closed cursor.
			accountsDetails = com.google.common.collect.FluentIterable.from(detailsList);
		} finally {
			// Closed in finally, so the cursor is released even when mapping a row fails.
			cursor.close();
		}

		for (Account2.SalesAccountDetails accountDetail : accountsDetails) {
			Long contactId = accountDetail.contactId;
			if (!accountMap.containsKey(contactId)) {
				throw new NoSuchElementException("No contact with id " + contactId);
			}
			// When two contacts share a server id, only the later one, the one kept in the map,
			// receives the details.
			Account2 account = accountMap.get(contactId);
			account.salesAccount = accountDetail;
		}
	}

	/**
	 * Created contacts are written inside one database transaction and each is logged in ChangeLog
	 * under this table name. Updated contacts are written one by one outside it. Deletes go
	 * through deleteModels last.
	 */
	@Override
	public final ResultList syncChanges(ModelChanges changes, final RemoteIdMapper sc, BackoffSyncer backoffSyncer) throws RemoteException {
		final Iterable<Account2> created = changes.createdValues(remoteIdColumn);
		Iterable<Account2> updated = changes.updatedValues(remoteIdColumn);

		ResultList createResults = databaseManager.runInTransaction(() -> {
			ArrayList<ResultList.Result> result = new ArrayList<>();

			for (final Account2 contact : created) {
				ResultList.Result contactResult = syncContact(ContactsTable.this, contact, sc);
				// Runs whether syncContact succeeded or returned an error result.
				// getExternalClientId must be non-null here, or longValue throws.
				ChangeLog.getInstance().record(contact.getExternalClientId().longValue(), tableName);
				result.add(contactResult);
			}

			return new ResultList(result);
		});

		ArrayList<ResultList.Result> updateResultItems = new ArrayList<>();
		for (Account2 contact : updated) {
			updateResultItems.add(syncContact(this, contact, sc));
		}
		ResultList updateResults = new ResultList(updateResultItems);

		ResultList deleteResults = deleteModels(changes.deletedEntities(remoteIdColumn), sc);

		return createResults.merge(updateResults).merge(deleteResults);
	}

	/**
	 * Adds to the batch an update of the contact row by client id with the modified flag cleared,
	 * then an insert of its details, or a delete of its stored ones when it has none.
	 */
	public final void writeContact(BatchOperations2 batch, final Account2 contact) {
		ContentUpdate update = new ContentUpdate(getDontSyncUri());
		ContentValues values = ModelRegistry.adapters.toContentValues(contact);
		clearModifiedFlag(values);

		update.values.putAll(values);
		// The update targets the row whose id equals the client id, whereas the details rows below
		// are keyed by the server id.
		update.selection.where("id=?", new Long[]{contact.getExternalClientId()});
		batch.add(update);

		if (contact.salesAccount != null) {
			ContentInsertBuilder secondUpdate = ContentBuilderFactory.insertInto(CONTACTS_URI);

			Account2.SalesAccountDetails details = contact.salesAccount;
			// Links the details to the contact's server id before mapping. This changes the
			// contact's own details object, and a null serverId throws on longValue.
			details.contactId = contact.serverId.longValue();
			ContentValues secondValues = ModelRegistry.adapters.toContentValues(details);
			secondUpdate.values.putAll(secondValues);

			batch.add(secondUpdate);
		} else {
			DeleteBuilder detailsDelete = new DeleteBuilder(CONTACTS_URI);
			// With no details, any stored details for this server id are removed, so none remain
			// for a contact that has none.
			detailsDelete.selection.where("contact_id=?", new Long[]{contact.serverId});
			batch.add(detailsDelete);
		}
	}

	/**
	 * Builds one batch from the contact write and a SYNCED change operation, then executes it. Any
	 * exception is reported as SYNC_ERROR and returned as an ErrorResult instead of being thrown,
	 * so callers see success or failure only through the result.
	 */
	public static final ResultList.Result syncContact(final ContactsTable table, Account2 contact, RemoteIdMapper sc) {
		ResultList.Result result;
		try {
			BatchOperations2 ops = new BatchOperations2();
			table.writeContact(ops, contact);

			// Added after the writeContact operations, so the SYNCED mark goes in the same batch
			// as the rows it describes.
			table.addChangeOperation(ops, ChangeType.SYNCED, contact.getExternalClientId(), sc, null);

			ops.execute(table.resolver);

			result = new ResultList.Result.ClassResult(table.modelClass);
		} catch (Exception ex) {
			table.reportSyncError(ChangeType.SYNC_ERROR, contact.getExternalClientId(), sc, ex);
			result = new ResultList.Result.ErrorResult(ex);
		}
		return result;
	}

	/**
	 * Sorts rows with is_organisation set ahead of the rest. The assignment replaces any ordering
	 * the base query set.
	 */
	@Override
	public final QueryBuilder createQuery(int type) {
		QueryBuilder query = super.createQuery(type);
		query.orderBy = "is_organisation DESC";
		return query;
	}

	/**
	 * Applies the same ordering to the modified query, so organisations come before other contacts
	 * here too.
	 */
	@Override
	public final QueryBuilder createModifiedQuery(int type) {
		QueryBuilder query = super.createModifiedQuery(type);
		query.orderBy = "is_organisation DESC";
		return query;
	}

	// Lets checked exceptions pass through overrides that don't declare them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
		// The RuntimeException return type is never reached; it only lets callers write throw.
		throw (T) thrown;
	}
}
