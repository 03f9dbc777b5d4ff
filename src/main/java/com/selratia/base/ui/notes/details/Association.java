/*
 * Models the record a note is linked to: a Lead, a Contact, a Deal, or the Empty singleton when
 * there is none. Lead, Contact and Deal are immutable value types whose equals, hashCode and
 * toString cover every field, in declaration order. Their @Column annotations tie each field to a
 * named column for the micro-ORM library. Every subclass reaches the private constructor through
 * the marker constructor by passing null.
 */
package com.selratia.base.ui.notes.details;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import org.chalup.microorm.annotations.Column;

import java.math.BigDecimal;

public abstract class Association {

    /**
     * Kept private so that subclass construction goes through the marker constructor below.
     */
    private Association() {
    }

    /**
     * The marker is never read; every subclass shown passes null.
     */
    public Association(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * A lead link: header is required and subheader may be null.
     */
    public static final class Lead extends Association {
        /**
         * Column names map each field to its serialized key, so renaming a field leaves its wire
         * name unchanged.
         */
        @Column("_id")
        private final long localId;
        @Column("header")
        private final String header;
        @Column("subheader")
        private final String subheader;

        public Lead(long localId, String header, String subheader) {
            super(null);
            // Throws at once when header is null, so getHeader never returns null for a built
            // instance.
            Intrinsics.checkNotNullParameter(header, "header");
            this.localId = localId;
            this.header = header;
            this.subheader = subheader;
        }

        public final String getHeader() {
            return header;
        }

        public final long getLocalId() {
            return localId;
        }

        public final String getSubheader() {
            return subheader;
        }

        /**
         * Fields are compared in order localId, header, subheader, stopping at the first mismatch;
         * areEqual treats two null subheaders as equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Lead)) {
                return false;
            } else {
                Lead that = (Lead) other;
                if (this.localId != that.localId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.header, that.header)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.subheader, that.subheader);
                }
            }
        }

        @Override
        public final int hashCode() {
            // The seed is Long.hashCode(localId) * 31; for localId 1 that is 1 * 31 = 31, and
            // header is then folded in by the helper.
            int result = Builders.hashObject(this.header, Long.hashCode(this.localId) * 31, 31);
            String subheader = this.subheader;
            // A null subheader adds 0, which keeps hashCode consistent with equals treating two
            // null subheaders as equal.
            return result + (subheader == null ? 0 : subheader.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder builder;
            builder = new StringBuilder("Lead(localId=");
            builder.append(this.localId);
            builder.append(", header=");
            builder.append(this.header);
            builder.append(", subheader=");
            return Builders.appendClosing(builder, this.subheader, ')');
        }
    }

    /**
     * A contact link: name is required, while title, companyName and employeesCount may be null.
     */
    public static final class Contact extends Association {
        @Column("_id")
        private final long localId;
        @Column("name")
        private final String name;
        @Column("title")
        private final String title;
        @Column("company_name")
        private final String companyName;
        @Column("is_organisation")
        private final boolean isOrganisation;
        /**
         * Boxed Integer, so an unknown count (null) is kept apart from 0 in equals.
         */
        @Column("employees_count")
        private final Integer employeesCount;

        /**
         * Only name is null-checked; the other references are stored as given.
         */
        public Contact(long localId, String name, String title, String companyName, boolean isOrganisation, Integer employeesCount) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.localId = localId;
            this.name = name;
            this.title = title;
            this.companyName = companyName;
            this.isOrganisation = isOrganisation;
            this.employeesCount = employeesCount;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        public final Integer getEmployeesCount() {
            return this.employeesCount;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean isOrganisation() {
            return this.isOrganisation;
        }

        /**
         * All six fields must match; the long id and the boolean flag are compared with !=, and
         * the nullable references with areEqual.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Contact)) {
                return false;
            } else {
                Contact that = (Contact) other;
                if (this.localId != that.localId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.companyName, that.companyName)) {
                    return false;
                } else if (this.isOrganisation != that.isOrganisation) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.employeesCount, that.employeesCount);
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = Builders.hashObject(this.name, Long.hashCode(this.localId) * 31, 31);
            String title = this.title;
            // A null title adds 0 before the running total is multiplied by 31 again.
            int combined = (result + (title == null ? 0 : title.hashCode())) * 31;
            String companyName = this.companyName;
            // A null companyName adds 0; isOrganisation is then folded in by the hashBoolean
            // helper.
            combined = Builders.hashBoolean((combined + (companyName == null ? 0 : companyName.hashCode())) * 31, 31, this.isOrganisation);
            Integer employeesCount = this.employeesCount;
            // A null count and a count of 0 both add 0 here, since Integer 0 hashes to 0. Two such
            // contacts can share a hash even though equals tells them apart, which the hashCode
            // contract allows.
            return combined + (employeesCount != null ? employeesCount.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder builder;
            builder = new StringBuilder("Contact(localId=");
            builder.append(this.localId);
            builder.append(", name=");
            builder.append(this.name);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", companyName=");
            builder.append(this.companyName);
            builder.append(", isOrganisation=");
            builder.append(this.isOrganisation);
            builder.append(", employeesCount=");
            builder.append(this.employeesCount);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * A deal link: name, currency and value are required, while entityName may be null.
     */
    public static final class Deal extends Association {
        @Column("_id")
        private final long localId;
        @Column("name")
        private final String name;
        @Column("entity_name")
        private final String entityName;
        @Column("currency")
        private final String currency;
        /**
         * Filled from the column named scope, even though the field and getter are called value.
         */
        @Column("scope")
        private final BigDecimal value;

        /**
         * Throws at once if name, currency or value is null, so later code can call
         * value.hashCode() without a null check.
         */
        public Deal(long localId, String name, String entityName, String currency, BigDecimal value) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(currency, "currency");
            Intrinsics.checkNotNullParameter(value, "value");
            this.localId = localId;
            this.name = name;
            this.entityName = entityName;
            this.currency = currency;
            this.value = value;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final String getEntityName() {
            return this.entityName;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final String getName() {
            return this.name;
        }

        public final BigDecimal getValue() {
            return this.value;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Deal)) {
                return false;
            } else {
                Deal that = (Deal) other;
                if (this.localId != that.localId) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.entityName, that.entityName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.currency, that.currency)) {
                    return false;
                } else {
                    // BigDecimal equality counts scale, so deals whose values are 10.0 and 10.00
                    // are not equal.
                    return Intrinsics.areEqual(this.value, that.value);
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = Builders.hashObject(this.name, Long.hashCode(this.localId) * 31, 31);
            String entityName = this.entityName;
            int entityNameHash = entityName == null ? 0 : entityName.hashCode();

            // BigDecimal.hashCode also depends on scale, which keeps it consistent with equals;
            // the value hash is added last, after currency is folded in.
            return this.value.hashCode() + Builders.hashObject(this.currency, (result + entityNameHash) * 31, 31);
        }

        @Override
        public final String toString() {
            long localId = this.localId;
            String name = this.name;
            String entityName = this.entityName;
            String currency = this.currency;
            BigDecimal value = this.value;
            StringBuilder builder;
            builder = new StringBuilder("Deal(localId=");
            builder.append(localId);
            builder.append(", name=");
            builder.append(name);
            builder.append(", entityName=");
            builder.append(entityName);
            builder.append(", currency=");
            builder.append(currency);
            builder.append(", value=");
            builder.append(value);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Marks a note with no linked record. It has no fields and keeps Object identity for equals
     * and hashCode.
     */
    public static final class Empty extends Association {
        /**
         * The shared instance to use; a separately built Empty would not equal it.
         */
        public static final Empty INSTANCE = new Empty(null);

        public Empty(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

}
