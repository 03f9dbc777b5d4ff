/*
 * Splits the six lead fields into two sets and defines two MicroOrm row types. LeadData holds the
 * id, first name, last name and company columns, and LeadContactData holds phone, mobile and
 * e-mail. The split of the sets follows the same line as the columns of the two row types.
 * LeadData also builds a display name from its nullable columns, falling back when parts are
 * missing and throwing when nothing usable is left. The resolver holds the ContentResolver and
 * MicroOrm given to its constructor.
 */
package com.selratia.base.smartlinks.resolver;

import kotlin.collections.SetsKt;
import android.content.ContentResolver;

import org.chalup.microorm.annotations.Column;


import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;

public final class LeadResolver {

    public final ContentResolver contentResolver;

    public final MicroOrm microOrm;

    /**
     * Lead fields read from the lead's row: its id, display name and company name.
     */
    public static final Set<ResolverVariable.FieldVariable.EntityField.LeadField> ID_AND_NAME_FIELDS = SetsKt.setOf(new ResolverVariable.FieldVariable.EntityField.LeadField[]{ResolverVariable.FieldVariable.EntityField.LeadField.LeadIdField.INSTANCE, ResolverVariable.FieldVariable.EntityField.LeadField.LeadDisplayNameField.INSTANCE, ResolverVariable.FieldVariable.EntityField.LeadField.LeadCompanyField.INSTANCE});

    /**
     * Lead fields read from the lead's contact details: phone, mobile and e-mail.
     */
    public static final Set<ResolverVariable.FieldVariable.EntityField.LeadField> CONTACT_DETAILS_FIELDS = SetsKt.setOf(new ResolverVariable.FieldVariable.EntityField.LeadField[]{ResolverVariable.FieldVariable.EntityField.LeadField.LeadPhoneField.INSTANCE, ResolverVariable.FieldVariable.EntityField.LeadField.LeadMobileField.INSTANCE, ResolverVariable.FieldVariable.EntityField.LeadField.LeadEmailField.INSTANCE});

    /**
     * Carries no id, so two instances built from different leads that share the same three values
     * are equal and hash alike.
     */
    public static final class LeadContactData {
        @Column("email")
        private final String email;
        @Column("mobile")
        private final String mobile;
        @Column("phone")
        private final String phone;

        /**
         * Arguments come in the order mobile, phone, email, which differs from the field
         * declaration order; positional callers must follow this signature.
         */
        public LeadContactData(String mobile, String phone, String email) {
            this.mobile = mobile;
            this.phone = phone;
            this.email = email;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof LeadContactData)) {
                return false;
            }
            LeadContactData leadContactData = (LeadContactData) other;
            if (!Intrinsics.areEqual(this.mobile, leadContactData.mobile)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.phone, leadContactData.phone)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, leadContactData.email)) {
                return false;
            }
            return true;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final String getPhone() {
            return this.phone;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // The chain starts from mobile, since there is no id. All three null give 0, and
            // mobile "1" alone gives 49 × 31 × 31 = 47089.
            int result = this.mobile == null ? 0 : this.mobile.hashCode();
            result = result * 31 + (this.phone == null ? 0 : this.phone.hashCode());
            return result * 31 + (this.email == null ? 0 : this.email.hashCode());
        }

        @Override // java.lang.Object
        public final String toString() {
            return "LeadContactData(mobile=" + getMobile() + ", phone=" + getPhone() + ", email=" + getEmail() + ")";
        }
    }

    /**
     * One lead row whose three name-related columns may each be null. They are only combined in
     * getFullName.
     */
    public static final class LeadData {

        @Column("id")
        private final long id;
        @Column("company_name")
        private final String companyName;
        @Column("first_name")
        private final String firstName;
        @Column("last_name")
        private final String lastName;

        public LeadData(long id, String firstName, String lastName, String companyName) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.companyName = companyName;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof LeadData)) {
                return false;
            }
            LeadData leadData = (LeadData) other;
            // Checks the id first, then each name and the company null-safely. The derived full
            // name plays no part in equality.
            if (this.id != leadData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.firstName, leadData.firstName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastName, leadData.lastName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.companyName, leadData.companyName)) {
                return false;
            }
            return true;
        }

        public final String getCompanyName() {
            return this.companyName;
        }

        /* First and last name, else the last name alone, else the company name. */
        public final String getFullName() {
            String first = this.firstName;
            // When both names are present the result is "first last" with one space. Otherwise the
            // first name is dropped even when set, so first "Ann" with no last name and company
            // "Acme" yields "Acme".
            String fullName = (first == null || this.lastName == null) ? this.lastName != null ? this.lastName : this.companyName : first + ' ' + this.lastName;
            // Reached only when lastName and companyName are both null, whatever firstName holds.
            if (fullName == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            return fullName;
        }

        public final long getId() {
            return this.id;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            int result = Long.hashCode(this.id);
            result = result * 31 + (this.firstName == null ? 0 : this.firstName.hashCode());
            result = result * 31 + (this.lastName == null ? 0 : this.lastName.hashCode());
            return result * 31 + (this.companyName == null ? 0 : this.companyName.hashCode());
        }

        @Override // java.lang.Object
        public final String toString() {
            // Prints the raw columns instead of calling getFullName, so printing a lead without a
            // usable name does not throw.
            return "LeadData(id=" + getId() + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", companyName=" + this.companyName + ")";
        }
    }

    /**
     * Stores both collaborators as passed, without null checks.
     */
    public LeadResolver(ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }
}
