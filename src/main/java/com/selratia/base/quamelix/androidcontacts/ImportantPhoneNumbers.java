/*
 * Pairs a main and a mobile PhoneNumber, either of which may be null, with value equality over
 * both.
 */
package com.selratia.base.quamelix.androidcontacts;

import java.util.Objects;

public final class ImportantPhoneNumbers {
    public final PhoneNumber main;
    public final PhoneNumber mobile;

    public ImportantPhoneNumbers(PhoneNumber main, PhoneNumber mobile) {
        this.main = main;
        this.mobile = mobile;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImportantPhoneNumbers)) {
            return false;
        }
        ImportantPhoneNumbers other = (ImportantPhoneNumbers) o;
        // Objects.equals lets two null entries match.
        return Objects.equals(this.main, other.main) && Objects.equals(this.mobile, other.mobile);
    }

    @Override
    public final int hashCode() {
        // The hash is the main hash times 31 plus the mobile hash, with null counting as 0, so a
        // pair of two nulls hashes to 0.
        PhoneNumber phoneNumber = this.main;

        return ((phoneNumber != null ? phoneNumber.hashCode() : 0) * 31) + (this.mobile != null ? this.mobile.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ImportantPhoneNumbers(main=" + this.main + ", mobile=" + this.mobile + ")";
    }
}
