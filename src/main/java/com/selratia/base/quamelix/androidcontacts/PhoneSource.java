/*
 * Reads phone rows for a set of contact ids from the Android contacts provider, drops rows without
 * a number, and groups the rest into PhoneNumber lists keyed by contact id. Both the projection
 * and the row mapping come from RawPhoneNumber through MicroOrm. All rows are copied out before
 * the cursor closes, and HasPhoneNumberFilter supplies the filter test.
 */
package com.selratia.base.quamelix.androidcontacts;

import android.content.ContentResolver;
import android.database.CursorWrapper;
import android.provider.ContactsContract;

import org.chalup.microorm.annotations.Column;
import com.google.common.collect.FluentIterable;
import org.chalup.microorm.MicroOrm;
import app.filtering.loaders.DispatchPredicate;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class PhoneSource implements PhoneDataSource {
    public final MicroOrm cursorFactory;
    public final ContentResolver resolver;

    public PhoneSource(ContentResolver contentResolver, MicroOrm cursorFactory) {
        this.resolver = contentResolver;
        this.cursorFactory = cursorFactory;
    }

    /**
     * Keys follow the order of each contact's first kept row, and lists keep row order; a contact
     * whose rows all lack a number gets no key. Example: rows (5, number), (5, null), (2, number)
     * give {5: [first], 2: [third]}.
     */
    public final LinkedHashMap<Long, List<PhoneNumber>> queryPhoneNumbers(Set<Long> contactIds) {
        final QueryBuilder withUri = new QueryBuilder(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        withUri.projection(this.cursorFactory.getProjection(RawPhoneNumber.class));
        withUri.whereIn("contact_id", contactIds);
        CursorWrapper cursor = withUri.query(this.resolver);
        FluentIterable rawPhoneNumbers;
        try {
            List mappedList = new ArrayList();
            // Reads every row, because moveToPosition turns false past the end.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                mappedList.add(this.cursorFactory.fromCursor(cursor, RawPhoneNumber.class));
            }
            rawPhoneNumbers = FluentIterable.from(mappedList);
        } finally {
            // The finally block closes the cursor even when mapping throws.
            cursor.close();
        }
        // Keeps only the rows that carry a number.
        HasPhoneNumberFilter hasPhoneNumberFilter = new HasPhoneNumberFilter(this);
        // FluentIterable.filter returns a lazy view, so the test runs during the loop below over
        // the copied list, not over the cursor.
        final Iterable filteredListOfPhoneNumbers = rawPhoneNumbers.filter(new DispatchPredicate(4, hasPhoneNumberFilter));
        LinkedHashMap mappedResult = new LinkedHashMap();
        for (Object num : filteredListOfPhoneNumbers) {
            RawPhoneNumber rawPhoneNumber = (RawPhoneNumber) num;
            Long tideId = rawPhoneNumber.getContactId();
            List currentGroup = (List) mappedResult.get(tideId);
            // The first kept row for a contact creates its group, and duplicate rows are appended.
            if (currentGroup == null) {
                currentGroup = new ArrayList();
                mappedResult.put(tideId, currentGroup);
            }
            String number = rawPhoneNumber.getNumber();
            // Ensures PhoneNumber never receives a null number by throwing
            // IllegalArgumentException if one reaches this point.
            if (number == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            currentGroup.add(
                    new PhoneNumber(
                            rawPhoneNumber.isPrimary(),
                            rawPhoneNumber.getType(),
                            number
                    )
            );
        }
        return mappedResult;
    }

    public static final class RawPhoneNumber {
        /**
         * contact_id keys the grouping, data1 is the number (which may be null, hence the filter),
         * data2 the type, and is_super_primary the primary flag.
         */
        @Column("contact_id")
        private final long contactId;

        @Column("data1")
        private final String number;

        @Column("is_super_primary")
        private final boolean isPrimary;

        @Column("data2")
        private final int type;

        /**
         * The constructor order is number, isPrimary, type, contactId, which differs from the
         * field order.
         */
        public RawPhoneNumber(String number,
                              boolean isPrimary,
                              int type,
                              long contactId) {
            this.number = number;
            this.isPrimary = isPrimary;
            this.type = type;
            this.contactId = contactId;
        }

        public final long getContactId() {
            return this.contactId;
        }

        public final String getNumber() {
            return this.number;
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
            if (!(o instanceof RawPhoneNumber)) {
                return false;
            }
            RawPhoneNumber other = (RawPhoneNumber) o;
            return Objects.equals(number, other.number)
                    && isPrimary == other.isPrimary
                    && type == other.type
                    && contactId == other.contactId;
        }

        @Override
        public final int hashCode() {
            // A null number counts as 0 here, matching the null-tolerant Objects.equals check in
            // equals.
            int result = ((number == null ? 0 : number.hashCode()) * 31 + Boolean.hashCode(isPrimary)) * 31;
            result = (result + Integer.hashCode(type)) * 31;
            return Long.hashCode(contactId) + result;
        }

        @Override
        public final String toString() {
            return "RawPhoneNumber(number=" + number + ", isPrimary=" + isPrimary
                    + ", type=" + type + ", contactId=" + contactId + ")";
        }
    }
}
