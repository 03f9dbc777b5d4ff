/*
 * A value object that pairs a user id with a sales-account flag, mapped from the user_id and
 * is_sales_account columns. Its equality, hashing and text form all cover both fields.
 */
package com.selratia.base.ui.appointments.loaders;

public final class ContactOwnerId {
    @org.chalup.microorm.annotations.Column(value = "user_id")
    private final long userId;
    @org.chalup.microorm.annotations.Column(value = "is_sales_account")
    private final boolean salesAccount;

    /**
     * The first constructor argument is stored as userId.
     */
    public ContactOwnerId(final long contactOwnerId, final boolean salesAccount) {
        this.userId = contactOwnerId;
        this.salesAccount = salesAccount;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSalesAccount() {
        return salesAccount;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ContactOwnerId)) {
            return false;
        }

        ContactOwnerId that = (ContactOwnerId) other;

        if (userId != that.userId) {
            return false;
        }
        return this.salesAccount == that.salesAccount;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(userId);
        // The hash uses the same two fields that equals compares, so equal instances always hash
        // equally.
        result = 31 * result + Boolean.hashCode(salesAccount);
        return result;
    }

    @Override
    public String toString() {
        return "ContactOwnerId(contactOwnerId=" + userId + ", salesAccount=" + salesAccount + ')';
    }
}
