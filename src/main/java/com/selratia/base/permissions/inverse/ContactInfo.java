/*
 * Immutable row of contact ownership data: the @Column annotations map the is_sales_account and
 * user_id columns onto the two final fields, and the getters return them unchanged.
 */
package com.selratia.base.permissions.inverse;

import org.chalup.microorm.annotations.Column;

final class ContactInfo {

    @Column("is_sales_account")
    private final boolean salesAccount;


    @Column("user_id")
    private final long ownerId;


    public final long getOwnerId() {
        return ownerId;
    }


    public final boolean isSalesAccount() {
        return salesAccount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ContactInfo)) return false;
        ContactInfo other = (ContactInfo) obj;
        if (salesAccount != other.salesAccount) return false;
        return ownerId == other.ownerId;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so salesAccount true with
        // ownerId 5 gives 1231 * 31 + 5 = 38166.
        int hash = Boolean.hashCode(salesAccount);
        return (hash * 31) + Long.hashCode(ownerId);
    }

    @Override
    public final String toString() {
        return "ContactInfo(salesAccount=" + salesAccount + ", ownerId=" + ownerId + ')';
    }

    public ContactInfo(boolean salesAccount, long ownerId) {

        this.salesAccount = salesAccount;
        this.ownerId = ownerId;
    }
}
