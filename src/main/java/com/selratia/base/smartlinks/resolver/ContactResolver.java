/*
 * Declares the seven contact fields handled here and ContactData, an immutable row type whose
 * fields MicroOrm fills from the cursor columns named in the @Column annotations. The resolver
 * holds the ContentResolver and MicroOrm given to its constructor. ContactData compares, hashes
 * and prints by all seven values, with every text column allowed to be null.
 */
package com.selratia.base.smartlinks.resolver;

import kotlin.collections.SetsKt;
import android.content.ContentResolver;

import org.chalup.microorm.annotations.Column;


import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;

public final class ContactResolver {

    /**
     * Holds every ContactField singleton. None of those classes overrides equals, so contains()
     * matches by identity and is true only for the INSTANCE objects, not for newly constructed
     * markers of the same class.
     */
    public static final Set<ResolverVariable.FieldVariable.EntityField.ContactField> CONTACT_FIELDS = SetsKt.setOf(new ResolverVariable.FieldVariable.EntityField.ContactField[]{ResolverVariable.FieldVariable.EntityField.ContactField.ContactNameField.INSTANCE, ResolverVariable.FieldVariable.EntityField.ContactField.ContactPhoneField.INSTANCE, ResolverVariable.FieldVariable.EntityField.ContactField.ContactMobileField.INSTANCE, ResolverVariable.FieldVariable.EntityField.ContactField.ContactTwitterField.INSTANCE, ResolverVariable.FieldVariable.EntityField.ContactField.ContactIdField.INSTANCE, ResolverVariable.FieldVariable.EntityField.ContactField.ContactCompanyField.INSTANCE, ResolverVariable.FieldVariable.EntityField.ContactField.ContactEmailField.INSTANCE});

    public final ContentResolver contentResolver;

    public final MicroOrm microOrm;

    /**
     * One contact row with a primitive id and six nullable strings. Two rows are equal only when
     * the id and all six strings match.
     */
    public static final class ContactData {
        /**
         * The annotation value, not the field name, is the column MicroOrm reads: organisationName
         * is filled from company_name, so renaming a field leaves the mapping intact but editing
         * an annotation changes it.
         */
        @Column("email")
        private final String email;
        @Column("id")
        private final long id;
        @Column("mobile")
        private final String mobile;
        @Column("name")
        private final String name;
        @Column("company_name")
        private final String organisationName;
        @Column("phone")
        private final String phone;
        @Column("twitter")
        private final String twitter;

        public ContactData(long id, String name, String mobile, String phone, String email, String twitter, String organisationName) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.phone = phone;
            this.email = email;
            this.twitter = twitter;
            this.organisationName = organisationName;
        }

        @Override // java.lang.Object
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof ContactData)) {
                return false;
            }
            ContactData contactData = (ContactData) other;
            // The primitive id is checked first. The strings then go through areEqual, which
            // treats two nulls as equal and otherwise calls equals.
            if (this.id != contactData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, contactData.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobile, contactData.mobile)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.phone, contactData.phone)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, contactData.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.twitter, contactData.twitter)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.organisationName, contactData.organisationName)) {
                return false;
            }
            return true;
        }

        public final String getEmail() {
            return this.email;
        }

        public final long getId() {
            return this.id;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final String getName() {
            return this.name;
        }

        public final String getOrganisationName() {
            return this.organisationName;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getTwitter() {
            return this.twitter;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Uses a 31-multiplier chain in field order, with a null field adding 0. For id 1 and
            // all strings null the result is 1 × 31^6 = 887503681; larger values wrap on int
            // overflow, which is harmless for hashing.
            int result = Long.hashCode(this.id);
            result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
            result = result * 31 + (this.mobile == null ? 0 : this.mobile.hashCode());
            result = result * 31 + (this.phone == null ? 0 : this.phone.hashCode());
            result = result * 31 + (this.email == null ? 0 : this.email.hashCode());
            result = result * 31 + (this.twitter == null ? 0 : this.twitter.hashCode());
            return result * 31 + (this.organisationName == null ? 0 : this.organisationName.hashCode());
        }

        @Override // java.lang.Object
        public final String toString() {
            // Built through the getters, so null columns print as "null" rather than failing.
            return "ContactData(id=" + getId() + ", name=" + getName() + ", mobile=" + getMobile() + ", phone=" + getPhone() + ", email=" + getEmail() + ", twitter=" + getTwitter() + ", organisationName=" + getOrganisationName() + ")";
        }
    }

    /**
     * Stores both collaborators as passed, without null checks.
     */
    public ContactResolver(ContentResolver contentResolver, MicroOrm microOrm) {
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }
}
