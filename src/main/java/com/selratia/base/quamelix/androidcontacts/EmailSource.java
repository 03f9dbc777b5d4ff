/*
 * Reads email rows for a set of contact ids from the Android contacts provider and groups them
 * into EmailAddress lists keyed by contact id. The query projection comes from RawEmailAddress's
 * Column names through MicroOrm, and each cursor row is mapped to a RawEmailAddress. The cursor is
 * closed before grouping begins.
 */
package com.selratia.base.quamelix.androidcontacts;

import android.content.ContentResolver;
import android.database.CursorWrapper;
import android.provider.ContactsContract;

import org.chalup.microorm.annotations.Column;
import com.google.common.collect.FluentIterable;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class EmailSource implements EmailDataSource {
    public final MicroOrm cursorFactory;
    public final ContentResolver resolver;

    public EmailSource(ContentResolver contentResolver, MicroOrm cursorFactory) {
        this.resolver = contentResolver;
        this.cursorFactory = cursorFactory;
    }

    /**
     * Keys appear in the order their first row came back, and each list keeps row order; ids with
     * no matching rows get no key. Example: rows for contacts 7, 3 and 7 give {7: [first, third],
     * 3: [second]}.
     */
    public final LinkedHashMap<Long, List<EmailAddress>> queryEmailAddresses(Set<Long> contactIds) {
        QueryBuilder withUri = new QueryBuilder(ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        // The projection is derived from RawEmailAddress, so the selected columns match what
        // fromCursor reads below.
        withUri.projection(this.cursorFactory.getProjection(RawEmailAddress.class));
        withUri.whereIn("contact_id", contactIds);
        CursorWrapper cursor = withUri.query(this.resolver);
        Iterable rawEmailAddresses;
        try {
            List mappedList = new ArrayList();
            // moveToPosition returns false once i passes the last row, which ends the loop; zero
            // rows leave the list empty.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                mappedList.add(this.cursorFactory.fromCursor(cursor, RawEmailAddress.class));
            }
            // Rows are copied into a list before the cursor closes, so iterating them later needs
            // no open cursor.
            rawEmailAddresses = FluentIterable.from(mappedList);
        } finally {
            // Runs even when mapping throws, so the cursor is released on every path.
            cursor.close();
        }
        final LinkedHashMap mapResult = new LinkedHashMap();
        for (Object rawEmailAddressObject : rawEmailAddresses) {
            final RawEmailAddress rawEmailAddress = (RawEmailAddress) rawEmailAddressObject;
            Long tideId = rawEmailAddress.getContactId();
            List emailList = (List) mapResult.get(tideId);
            // The first row for a contact creates its list and later rows append to it, so
            // duplicate rows are kept.
            if (emailList == null) {
                emailList = new ArrayList();
                mapResult.put(tideId, emailList);
            }
            emailList.add(
                    new EmailAddress(
                            rawEmailAddress.isPrimary(),
                            rawEmailAddress.getType(),
                            rawEmailAddress.getAddress()
                    )
            );
        }
        return mapResult;
    }

    public static final class RawEmailAddress {
        /**
         * contact_id groups the rows, data1 holds the address, data2 the type, and
         * is_super_primary the primary flag.
         */
        @Column("contact_id")
        private final long contactId;

        @Column("data1")
        private final String address;
        @Column("is_super_primary")
        private final boolean isPrimary;
        @Column("data2")
        private final int type;

        public RawEmailAddress(String address,
                               boolean isPrimary,
                               int type,
                               long contactId) {
            this.address = address;
            this.isPrimary = isPrimary;
            this.type = type;
            this.contactId = contactId;
        }

        public final long getContactId() {
            return this.contactId;
        }

        public final String getAddress() {
            return this.address;
        }

        public final boolean isPrimary() {
            return this.isPrimary;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RawEmailAddress)) {
                return false;
            }
            RawEmailAddress other = (RawEmailAddress) o;
            return Objects.equals(address, other.address)
                    && isPrimary == other.isPrimary
                    && type == other.type
                    && contactId == other.contactId;
        }

        @Override
        public final int hashCode() {
            // Uses the same 31-based fold as EmailAddress, with contactId added last, over the
            // four fields that equals compares.
            int result = (address.hashCode() * 31 + Boolean.hashCode(isPrimary)) * 31;
            result = (result + Integer.hashCode(type)) * 31;
            return Long.hashCode(contactId) + result;
        }

        @Override
        public final String toString() {
            return "RawEmailAddress(address=" + address + ", isPrimary=" + isPrimary
                    + ", type=" + type + ", contactId=" + contactId + ")";
        }
    }
}
