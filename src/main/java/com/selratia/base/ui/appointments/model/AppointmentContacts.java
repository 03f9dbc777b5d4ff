/*
 * Loads contact rows from the content provider and indexes them so other helpers can translate
 * between local ids, row ids and contact ids. ContactIndex runs one query in its constructor and
 * fills three immutable maps that are only read afterwards. ContactEntryFunction,
 * ContactLookupPredicate and ContactMembershipPredicate read those maps, with a mode choosing the
 * lookup. collectContactIds turns a whole collection of ids into the set of matching row ids.
 */
package com.selratia.base.ui.appointments.model;

import query.QueryBuilder;
import android.content.ContentResolver;
import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Function;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Maps;

import java.util.AbstractCollection;
import java.util.ArrayList;


public final class AppointmentContacts {

    public static final class ContactIndex {

        /**
         * Keyed by ContactRow.localId, the provider's _id column, via AppointmentKeyExtractor mode
         * 1.
         */
        public final ImmutableMap contactsByLocalId;
        /**
         * Keyed by ContactRow.rowId, the id column, via AppointmentKeyExtractor mode 0.
         */
        public final ImmutableMap contactsById;
        /**
         * Maps each non-null contactId to every rowId carrying it; rows whose contactId is null
         * are left out.
         */
        public final ImmutableSetMultimap rowIdByContactId;

        /**
         * Each id is passed through limitFunction and then looked up as a local id, yielding that
         * row's rowId or null. The nulls are dropped, so for ids [5, 9] with only 5 loaded the
         * result has one element. Repeated results collapse into the set.
         */
        public static ImmutableSet collectContactIds(final ContactIndex contacts, final AbstractCollection ids) {
            return FluentIterable.from(ids).transform(UriQueryUtils.limitFunction).transform(new ContactEntryFunction(contacts, 0)).filter(com.google.common.base.Predicates.notNull()).toSet();
        }

        /**
         * Only rows whose _id is among relatedIds and whose deleted_flag is 0 are loaded; an empty
         * result leaves all three maps empty.
         */
        public ContactIndex(final ContentResolver resolver, final Sets.SetView relatedIds) {
            final Uri contactUri = ProviderContract.ContactUris.contactUri;
            final QueryBuilder query = new QueryBuilder(contactUri);
            final org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
            query.projection(orm.getProjection(ContactRow.class));
            int position = 0;
            final Integer[] deletedFlag = {0};
            query.selection.where("deleted_flag=?", deletedFlag);
            final Function mapper = UriQueryUtils.limitFunction;
            query.whereIn("_id", Collections2.transform(relatedIds, mapper));
            final CursorWrapper cursor = query.query(resolver);
            FluentIterable rows;
            try {
                final ArrayList list = new ArrayList<>();
                // moveToPosition returns false once position passes the last row, ending the loop;
                // finally closes the cursor even if mapping a row throws.
                for (; cursor.moveToPosition(position); position++) {
                    list.add(orm.fromCursor(cursor, ContactRow.class));
                }
                rows = FluentIterable.from(list);
            } finally {
                cursor.close();
            }
            // Maps.uniqueIndex throws IllegalArgumentException on a repeated key, so rowId, and on
            // the next line localId, must be unique among the loaded rows.
            this.contactsById = Maps.uniqueIndex(rows.toSet(), new AppointmentKeyExtractor(0));
            this.contactsByLocalId = Maps.uniqueIndex(rows.toSet(), new AppointmentKeyExtractor(1));
            final ImmutableSetMultimap.Builder entries = new ImmutableSetMultimap.Builder<>();
            for (final ContactRow row : (ImmutableCollection<ContactRow>) this.contactsById.values()) {
                final Long contactId = row.contactId;
                if (contactId != null) {
                    entries.put(contactId, row.rowId);
                }
            }
            this.rowIdByContactId = entries.build();
        }

        /**
         * rowId must be a key of contactsById, or the dereference throws NullPointerException; the
         * result can still be null because contactId is nullable.
         */
        public final Long contactIdFor(final long rowId) {
            final Long key = rowId;
            return ((ContactRow) this.contactsById.get(key)).contactId;
        }
    }

    public static class ContactRow {

        @org.chalup.microorm.annotations.Column("id")
        long rowId;
        @org.chalup.microorm.annotations.Column("contact_id")
        Long contactId;
        @org.chalup.microorm.annotations.Column("_id")
        long localId;
        @org.chalup.microorm.annotations.Column("is_organisation")
        boolean isOrganisation;
    }

    public final ContentResolver resolver;

    public AppointmentContacts(final ContentResolver resolver) {
        this.resolver = resolver;
    }

}
