/*
 * Matches the app's phone numbers to device contacts. loadContacts looks up each number through
 * the contacts phone lookup, drops contacts that have a raw contact of one fixed account type, and
 * indexes the remaining contacts by id and by raw contact id. It also records which of the
 * requested ids found no match and attaches each kept contact's email addresses. Every call
 * rebuilds all three collections from scratch.
 */
package com.selratia.base.telephony;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Pair;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import cursors.SafeCursor;
import cursors.SortOrder;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public final class ContactIndex {

    public final Context context;

    /**
     * Kept contacts keyed by rawContactId; filled after the account filter runs.
     */
    public final HashMap<Long, ContactInfo> contactsByRawId = new HashMap<>();
    /**
     * Requested ids that are not a key of contactsByRawId after loading.
     */
    public final HashSet<Long> unmatchedIds = new HashSet<>();

    /**
     * Matched contacts keyed by contact id; a contact found through several numbers is stored
     * once.
     */
    public final HashMap<Long, ContactInfo> contactsById = new HashMap<>();

    public ContactIndex(Context context) {
        this.context = context;
    }

    public void loadContacts(final ImmutableSet numberIds) {
        // Results from any earlier call are discarded first.
        contactsByRawId.clear();
        unmatchedIds.clear();

        contactsById.clear();

        final QueryBuilder phoneNumbersQueryBuilder = new QueryBuilder(ProviderContract.PhoneNumbersContract.CONTENT_URI);
        phoneNumbersQueryBuilder.columns("id", "phone_number");
        phoneNumbersQueryBuilder.whereIn("id", numberIds);

        // Each pair's second element is used as the phone number string for the lookup.
        for (Pair idAndNumber : (Iterable<Pair>) phoneNumbersQueryBuilder.query(this.context).map(new ValueMapper(10)).toSet()) {
            // The number is URI-encoded so characters such as '+' or spaces survive as one path
            // segment.
            final Uri contactFilterUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode((String) idAndNumber.second));
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            final MicroOrm orm = ModelRegistry.adapters;
            Collections.addAll(projection.columns, orm.getProjection(ContactInfo.class));
            final ContentResolver contentResolver = context.getContentResolver();
            final CursorWrapper contactsCursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                final Cursor internalCursor = new ResolverQuery(1, contentResolver).query(contactFilterUri,
                        projection.build(), selection.selection(), selection.selectionArgs(), null);
                contactsCursor = new SafeCursor(internalCursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            final FluentIterable contacts;
            try {
                final ArrayList list = new ArrayList<>();
                // All rows are read into a list before the cursor closes, so the iterable never
                // touches a closed cursor.
                for (int i = 0; contactsCursor.moveToPosition(i); i++) {
                    list.add(orm.fromCursor(contactsCursor, ContactInfo.class));
                }
                contacts = FluentIterable.from(list);
            } finally {
                contactsCursor.close();
            }
            // Each contact is passed through the adapter together with the id and number pair
            // before being stored.
            for (Object item : contacts.transform(new CallbackAdapter(7, idAndNumber)).toSet()) {
                final ContactInfo contact = (ContactInfo) item;
                contactsById.put(contact.id, contact);
            }
        }

        final QueryBuilder notMatchedQueryBuilder = new QueryBuilder(ContactsContract.RawContacts.CONTENT_URI);
        notMatchedQueryBuilder.columns(ContactsContract.RawContacts.CONTACT_ID);
        // Contacts that have a raw contact of the account type below are collected, and then
        // removed.
        notMatchedQueryBuilder.whereIn(ContactsContract.RawContacts.CONTACT_ID, contactsById.keySet());
        notMatchedQueryBuilder.selection.append("account_type = ?", new String[]{"com.pipejump"});

        for (Object id : (notMatchedQueryBuilder.queryWith(this.context.getContentResolver()))
                .map(new SortOrder("contact_id", 2)).toSet()) {
            contactsById.remove((Long) id);
        }

        for (ContactInfo contact : contactsById.values()) {
            contactsByRawId.put(contact.rawContactId, contact);
        }

        // Example: for requested ids {1, 2, 3} and raw-id keys {1, 3}, unmatchedIds becomes {2}.
        unmatchedIds.addAll(Sets.difference(numberIds, contactsByRawId.keySet()));

        final QueryBuilder emailsQueryBuilder = new QueryBuilder(ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        emailsQueryBuilder.columns(ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA);
        // Emails are fetched only for kept contacts, so each lookup below finds its entry.
        emailsQueryBuilder.whereIn(ContactsContract.CommonDataKinds.Email.CONTACT_ID, contactsById.keySet());
        for (Pair emailContactId : (Iterable<Pair>) (emailsQueryBuilder.queryWith(this.context.getContentResolver()))
                .map(new ValueMapper(11)).toList()) {
            final ContactInfo contactInfo = contactsById.get(emailContactId.first);
            contactInfo.emails.add((String) emailContactId.second);
        }
    }
}
