/*
 * Queues changes to app records by id, then turns them into one batch of contact-provider
 * operations for the account that the account helper reports. A cache, kept between flushes, maps
 * each record id to its raw contact id, matched through the raw contact's sourceid. New records
 * get a raw contact insert followed by data rows that back-reference it. Updated records have
 * their data rows deleted and rewritten. Deleted records lose their raw contact. The on-change
 * methods fill the buffer; flush applies the batch and empties it.
 */
package contacts2;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.GatheringReporter;
import com.selratia.base.util.AccountHelper;
import kotlin.jvm.internal.Intrinsics;

/** Mirrors the app's contacts into the device's contacts, as raw contacts of the app's account. */
public final class ContactManager {
    public final Context context;
    public final AccountHelper accountHelper;
    public final ContactBatchApplier batch;
    public final ChangeBuffer changeBuffer = new ChangeBuffer();
    public final RawContactCache cache = new RawContactCache();

    public final class ChangeBuffer {
        /**
         * Keeps insertion order, so operations follow the order in which records first changed. A
         * later change to the same id replaces its values in place, and a null value marks a
         * deletion.
         */
        public final LinkedHashMap<Long, ContentValues> pending = new LinkedHashMap<>();

        public final void flush() {
            // With nothing queued, flush makes no account lookup, no provider query and no batch
            // apply.
            if (pending.isEmpty()) {
                return;
            }
            // Without an account nothing is written, but the buffer is still cleared below, so the
            // queued changes are dropped.
            Account account = accountHelper.getAccount();
            if (account != null) {
                // Checked once per flush, before this batch runs. New raw contacts are added only
                // when the account already has at least one live raw contact.
                boolean enabled = hasRawContacts(account);
                for (Map.Entry<Long, ContentValues> entry : pending.entrySet()) {
                    long id = entry.getKey();
                    ContentValues values = entry.getValue();
                    Long rawContactId = cache.rawContactIdOf(account, id);
                    // A change counts as a deletion when it came from onDeleted (null values) or
                    // when it carries a non-zero deleted_flag. For example, an update with
                    // deleted_flag=1 counts as a deletion.
                    boolean deleted = values == null || (values.getAsInteger("deleted_flag") != null && values.getAsInteger("deleted_flag").intValue() != 0);
                    // The record has no raw contact yet. A deletion needs no operation here, and
                    // an insert happens only when raw contacts already exist.
                    if (rawContactId == null) {
                        if (!deleted && enabled) {
                            addContact(values, id, false);
                        }
                    } else if (deleted) {
                        batch.operations.add(ContentProviderOperation.newDelete(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId)).build());
                        // Dropping the cache entry makes the next change for this id query the
                        // provider again rather than reuse the deleted raw contact id.
                        cache.entries.remove(id);
                    } else {
                        // Updates replace rather than patch. All data rows of the raw contact are
                        // deleted, then the non-empty fields are inserted again under its known
                        // id, where the index argument is not read.
                        batch.operations.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("raw_contact_id=?", new String[]{String.valueOf(rawContactId)}).build());
                        addData(values, rawContactId, -1);
                    }
                }
                batch.apply();
            }
            pending.clear();
        }
    }

    public final class RawContactCache {
        public final HashMap<Long, Long> entries = new HashMap<>();

        public final Long rawContactIdOf(Account account, long id) {
            // A cache hit skips the query. Misses are not stored, so a record with no raw contact
            // is queried again on every flush.
            if (entries.containsKey(id)) {
                return entries.get(id);
            }
            // Matches the live raw contact of this account whose sourceid equals the record id as
            // text, the form that addContact writes.
            Cursor cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, "account_type=? AND account_name=? AND sourceid=? AND deleted=0", new String[]{account.type, account.name, String.valueOf(id)}, null);
            if (cursor == null) {
                return null;
            }
            try {
                // If several rows share the sourceid, only the first is used. A null cursor above
                // is likewise treated as not found.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                Long rawContactId = cursor.getLong(0);
                entries.put(id, rawContactId);
                return rawContactId;
            } finally {
                cursor.close();
            }
        }
    }

    public final boolean hasRawContacts(Account account) {
        // True when the account has any raw contact not flagged deleted. A null cursor counts as
        // none.
        Cursor cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, "account_type=? AND account_name=? AND deleted=0", new String[]{account.type, account.name}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public ContactManager(Context context, GatheringReporter reporter, AccountHelper accountHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reporter, "reporter");
        Intrinsics.checkNotNullParameter(accountHelper, "accountHelper");
        this.context = context;
        this.accountHelper = accountHelper;
        this.batch = new ContactBatchApplier(context, reporter);
    }

    public final ChangeBuffer getChangeBuffer() {
        return changeBuffer;
    }

    public final RawContactCache getCache() {
        return cache;
    }

    public final ContactBatchApplier getBatch() {
        return batch;
    }

    public final void onInserted(ContentValues values, long id, boolean local) {
        Intrinsics.checkNotNullParameter(values, "values");
        // Stores a copy, so later changes the caller makes to values do not alter the queued row.
        changeBuffer.pending.put(id, new ContentValues(values));
    }

    public final void onUpdated(ContentValues values, long id, boolean local) {
        Intrinsics.checkNotNullParameter(values, "values");
        changeBuffer.pending.put(id, new ContentValues(values));
    }

    public final void onDeleted(long id, boolean local) {
        // A null value queues a deletion and overrides any insert or update already queued for
        // this id.
        changeBuffer.pending.put(id, null);
    }

    public final void addContact(ContentValues values, long id, boolean local) {
        Intrinsics.checkNotNullParameter(values, "values");
        Account account = accountHelper.getAccount();
        if (account == null) {
            return;
        }
        // The position of the raw contact insert in the batch, so the data rows queued after it
        // can back-reference its new id.
        int rawContactIndex = batch.operations.size();
        batch.operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", account.type).withValue("account_name", account.name).withValue("sourceid", String.valueOf(id)).build());
        addData(values, null, rawContactIndex);
    }

    public final void addData(ContentValues values, Long rawContactId, int rawContactIndex) {
        // Adds at most four rows: name, work phone, mobile phone and work email. For example, an
        // empty "mobile" leaves only the other three.
        addRow(values, rawContactId, rawContactIndex, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "name", 0);
        addRow(values, rawContactId, rawContactIndex, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "phone", ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        addRow(values, rawContactId, rawContactIndex, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "mobile", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        addRow(values, rawContactId, rawContactIndex, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "email", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
    }

    public final void addRow(ContentValues values, Long rawContactId, int rawContactIndex, String mimeType, String column, int type) {
        String value = values.getAsString(column);
        if (value == null || value.length() == 0) {
            return;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValue("mimetype", mimeType).withValue("data1", value);
        // A type of 0 means no type, so the structured name row gets no data2.
        if (type != 0) {
            builder.withValue("data2", type);
        }
        if (rawContactId == null) {
            // The raw contact is inserted in this same batch, so its id is taken from the result
            // of the operation at rawContactIndex when the batch is applied.
            builder.withValueBackReference("raw_contact_id", rawContactIndex);
        } else {
            builder.withValue("raw_contact_id", rawContactId);
        }
        batch.operations.add(builder.build());
    }
}
