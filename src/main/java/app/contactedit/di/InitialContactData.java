/*
 * Immutable bundle of seven optional strings: first and last name, email, phone, mobile, fax and
 * company name. CreateAction holds it as its initial contact data. equals compares every field
 * with null-aware equality. hashCode folds the same fields in declaration order with multiplier
 * 31, counting each null as 0, so equal instances always hash alike.
 */
package app.contactedit.di;

import kotlin.jvm.internal.Intrinsics;

public final class InitialContactData {
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String phone;
    public final String mobile;
    public final String fax;
    public final String companyName;

    /**
     * Parameters follow the field order, and all are String, so swapped arguments still compile
     * unnoticed.
     */
    public InitialContactData(String firstName, String lastName, String email, String phone, String mobile, String fax, String companyName) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.mobile = mobile;
        this.fax = fax;
        this.companyName = companyName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialContactData)) {
            return false;
        }
        InitialContactData initialContactData = (InitialContactData) obj;
        // Fields are checked in declaration order, and the first mismatch returns false; two nulls
        // count as equal.
        if (!Intrinsics.areEqual(this.firstName, initialContactData.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, initialContactData.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, initialContactData.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, initialContactData.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, initialContactData.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fax, initialContactData.fax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyName, initialContactData.companyName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int firstNameHash;
        int lastNameHash;
        // Reused for email, phone, mobile and fax; each branch assigns it before use, so no value
        // carries over from the previous field.
        int fieldHash;
        // Starts at 0 so that a null company name adds nothing to the final sum.
        int companyNameHash = 0;
        String firstName = this.firstName;
        if (firstName == null) {
            firstNameHash = 0;
        } else {
            firstNameHash = firstName.hashCode();
        }
        // Each step multiplies the running total by 31 before adding the next field's hash, and
        // int overflow simply wraps.
        int afterFirstName = firstNameHash * 31;
        String lastName = this.lastName;
        if (lastName == null) {
            lastNameHash = 0;
        } else {
            lastNameHash = lastName.hashCode();
        }
        int afterLastName = (afterFirstName + lastNameHash) * 31;
        String email = this.email;
        if (email == null) {
            fieldHash = 0;
        } else {
            fieldHash = email.hashCode();
        }
        int afterEmail = (afterLastName + fieldHash) * 31;
        String phone = this.phone;
        if (phone == null) {
            fieldHash = 0;
        } else {
            fieldHash = phone.hashCode();
        }
        int afterPhone = (afterEmail + fieldHash) * 31;
        String mobile = this.mobile;
        if (mobile == null) {
            fieldHash = 0;
        } else {
            fieldHash = mobile.hashCode();
        }
        int afterMobile = (afterPhone + fieldHash) * 31;
        String fax = this.fax;
        if (fax == null) {
            fieldHash = 0;
        } else {
            fieldHash = fax.hashCode();
        }
        int afterFax = (afterMobile + fieldHash) * 31;
        String companyName = this.companyName;
        if (companyName != null) {
            companyNameHash = companyName.hashCode();
        }
        // Example: only fax set to "a" (String hash 97) gives 97 * 31 = 3007; only companyName "a"
        // gives 97; all fields null give 0.
        return afterFax + companyNameHash;
    }

    @Override
    public final String toString() {
        // StringBuilder.append prints null fields as the text null, as in
        // InitialContactData(firstName=null, ...).
        StringBuilder sb = new StringBuilder("InitialContactData(firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", mobile=");
        sb.append(this.mobile);
        sb.append(", fax=");
        sb.append(this.fax);
        sb.append(", companyName=");
        sb.append(this.companyName);
        sb.append(')');
        return sb.toString();
    }
}
