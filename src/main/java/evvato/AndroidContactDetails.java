/*
 * Immutable value holding the details resolved for one device contact: a display name, an
 * organisation flag, one email, a main phone and a mobile number, where any of the strings may be
 * null. Equality, hashing and the text form all cover the same five fields, so two instances built
 * from the same values compare equal and hash alike.
 */
package evvato;


import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public final class AndroidContactDetails {
    public final String displayName;
    public final boolean isOrganisation;
    public final String email;
    public final String phone;
    public final String mobile;

    public AndroidContactDetails(String displayName, boolean isOrganisation, String email, String phone, String mobile) {
        this.displayName = displayName;
        this.isOrganisation = isOrganisation;
        this.email = email;
        this.phone = phone;
        this.mobile = mobile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidContactDetails)) {
            return false;
        }
        AndroidContactDetails other = (AndroidContactDetails) obj;
        String otherDisplayName = other.displayName;
        String ownDisplayName = this.displayName;
        if (!Intrinsics.areEqual(ownDisplayName, otherDisplayName)) {
            return false;
        }
        if (this.isOrganisation != other.isOrganisation) {
            return false;
        }
        String ownEmail = this.email;
        String otherEmail = other.email;
        if (Intrinsics.areEqual(ownEmail, otherEmail) && Intrinsics.areEqual(this.phone, other.phone) && Intrinsics.areEqual(this.mobile, other.mobile)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String displayName = this.displayName;
        // The null-safe display name hash, times 31, goes with the flag into Builders.hashBoolean.
        // Each later string then adds its hash (0 when null) and the sum is multiplied by 31, with
        // int overflow wrapping. When email, phone and mobile are all null, the result is 961
        // times the Builders value.
        int result = Builders.hashBoolean((displayName == null ? 0 : displayName.hashCode()) * 31, 31, this.isOrganisation);
        String email = this.email;
        int withEmail = (result + (email == null ? 0 : email.hashCode())) * 31;
        String phone = this.phone;
        int withPhone = (withEmail + (phone == null ? 0 : phone.hashCode())) * 31;
        String mobile = this.mobile;
        return withPhone + (mobile != null ? mobile.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AndroidContactDetails(displayName=");
        builder.append(this.displayName);
        builder.append(", isOrganisation=");
        builder.append(this.isOrganisation);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", phone=");
        builder.append(this.phone);
        builder.append(", mobile=");
        return Builders.appendClosing(builder, this.mobile, ')');
    }
}
