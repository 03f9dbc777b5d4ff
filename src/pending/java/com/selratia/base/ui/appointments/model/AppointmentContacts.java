package com.selratia.base.ui.appointments.model;

import android.content.ContentResolver;
import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.g1_2;
import com.google.common.collect.l1_2;
import com.google.common.collect.r0_2;
import com.google.common.collect.s_2;
import com.google.common.collect.t3_2;
import com.google.common.collect.u1_2;
import com.google.common.collect.v1_2;
import com.google.common.collect.w2_2;

import java.util.AbstractCollection;
import java.util.ArrayList;

import op.r_2;

public final class AppointmentContacts {

    public static final class ContactIndex {

        public final l1_2 contactsByLocalId;
        public final l1_2 contactsById;
        public final v1_2 rowIdByContactId;

        public static u1_2 collectContactIds(final ContactIndex contacts, final AbstractCollection ids) {
            // Maps each id through limitFunction, then to a row id by local id, and drops ids with
            // no indexed contact.
            return r0_2.i(ids).s(UriQueryUtils.limitFunction).s(new ContactEntryFunction(contacts, 0)).c(r_2.g_2.NOT_NULL).q();
        }

        /**
         * Loads the non-deleted contact rows whose _id is in relatedIds, then indexes them by row
         * id, by local id, and from contact id to row id.
         */
        public ContactIndex(final ContentResolver resolver, final t3_2 relatedIds) {
            final Uri contactUri = ProviderContract.ContactUris.contactUri;
            final al.k_2 query = new al.k_2(contactUri);
            final mw.j_2 orm = DatabaseTypeAdapters.orm;
            query.i(orm.b(ContactRow.class));
            int position = 0;
            final Integer[] deletedFlag = {0};
            query.b.a("deleted_flag=?", deletedFlag);
            final ValueMapper mapper = UriQueryUtils.limitFunction;
            query.k("_id", new s_2.b_2<>(relatedIds, mapper));
            final CursorWrapper cursor = (xk.b_2) query.f(resolver);
            final mw.f_2 rowMapper = orm.a(ContactRow.class);
            r0_2 rows;
            try {
                final ArrayList list = new ArrayList<>();
                // Walks the cursor by position until moveToPosition fails. The finally block
                // closes the cursor even if mapping a row throws.
                for (; cursor.moveToPosition(position); position++) {
                    list.add(rowMapper.o(cursor, rowMapper.a()));
                }
                rows = r0_2.i(list);
            } finally {
                cursor.close();
            }
            this.contactsById = w2_2.h(rows.k(), new AppointmentKeyExtractor(0));
            this.contactsByLocalId = w2_2.h(rows.k(), new AppointmentKeyExtractor(1));
            final v1_2.a_2 entries = new v1_2.a_2<>();
            for (final ContactRow row : (g1_2<ContactRow>) this.contactsById.n_5()) {
                final Long contactId = row.contactId;
                // Rows with no contact id are left out of rowIdByContactId.
                if (contactId != null) {
                    entries.g(contactId, row.rowId);
                }
            }
            this.rowIdByContactId = entries.f();
        }

        /**
         * Throws NullPointerException if rowId is not in contactsById. It returns null when the
         * row has no contact id.
         */
        public final Long contactIdFor(final long rowId) {
            final Long key = rowId;
            return ((ContactRow) this.contactsById.get(key)).contactId;
        }
    }

    public static class ContactRow {

        @nw.a_2("id")
        long rowId;
        @nw.a_2("contact_id")
        Long contactId;
        @nw.a_2("_id")
        long localId;
        @nw.a_2("is_organisation")
        boolean isOrganisation;
    }

    public final ContentResolver resolver;

    public AppointmentContacts(final ContentResolver resolver) {
        this.resolver = resolver;
    }

}
