/*
 * Describes the kind of contact being edited and its options. It is either a company, with a flag
 * for defining a parent, or a person, with an optional company local id and a flag for editing the
 * company. Both nested final subclasses are immutable value holders. Their equals, hashCode and
 * toString work field by field, so two instances with the same field values are equal, hash alike
 * and print the same text.
 */
package app.contactedit.di;

import kotlin.jvm.internal.Intrinsics;

public abstract class CompanyOrPersonParams {

    public static final class CompanyParams extends CompanyOrPersonParams {
        public final boolean isDefiningParentEnabled;

        public CompanyParams(boolean isDefiningParentEnabled) {
            this.isDefiningParentEnabled = isDefiningParentEnabled;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CompanyParams)) {
                return false;
            }
            // Only the flag decides equality, and the instanceof check rejects a PersonParams even
            // when its flag matches.
            if (this.isDefiningParentEnabled != ((CompanyParams) obj).isDefiningParentEnabled) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false.
            return Boolean.hashCode(this.isDefiningParentEnabled);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("CompanyParams(isDefiningParentEnabled=");
            sb.append(this.isDefiningParentEnabled);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class PersonParams extends CompanyOrPersonParams {
        public final boolean canEditCompany;
        /**
         * May be null: equals treats two nulls as equal, and hashCode counts null as 0.
         */
        public final Long companyLocalId;

        /**
         * Takes the id before the flag, the reverse of the field order, so argument order matters
         * at call sites.
         */
        public PersonParams(Long companyLocalId, boolean canEditCompany) {
            this.canEditCompany = canEditCompany;
            this.companyLocalId = companyLocalId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PersonParams)) {
                return false;
            }
            PersonParams personParams = (PersonParams) obj;
            if (this.canEditCompany != personParams.canEditCompany) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal; otherwise it calls Long.equals on the
            // first value.
            if (!Intrinsics.areEqual(this.companyLocalId, personParams.companyLocalId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hashCode;
            int canEditHash = Boolean.hashCode(this.canEditCompany) * 31;
            Long companyLocalId = this.companyLocalId;
            if (companyLocalId == null) {
                hashCode = 0;
            } else {
                hashCode = companyLocalId.hashCode();
            }
            // Example: canEditCompany true and a null id give 1231 * 31 + 0 = 38161.
            return canEditHash + hashCode;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("PersonParams(canEditCompany=");
            sb.append(this.canEditCompany);
            sb.append(", companyLocalId=");
            sb.append(this.companyLocalId);
            sb.append(')');
            return sb.toString();
        }
    }
}
