/*
 * Holds one contact linked to a deal, filled from cursor columns through the microorm Column
 * annotations and passed between Android components as a Parcelable. The private Parcel
 * constructor and writeToParcel must read and write the same fields in the same order: local id,
 * server id, name, company flag, company id, company name, sales-account flag, owner id. title and
 * employeesCount are not in the parcel, so a copy rebuilt through CREATOR has them null.
 */
package com.selratia.base.ui.deals;

import android.os.Parcel;
import android.os.Parcelable;

public class AssociatedContact implements Parcelable {

    @org.chalup.microorm.annotations.Column("_id")
    public long localId;
    @org.chalup.microorm.annotations.Column("id")
    public long serverId;
    @org.chalup.microorm.annotations.Column("name")
    public String name;
    @org.chalup.microorm.annotations.Column("title")
    public String title;
    @org.chalup.microorm.annotations.Column("employees_count")
    public Integer employeesCount;
    @org.chalup.microorm.annotations.Column("user_id")
    public long ownerId;
    /**
     * The contact_id column is stored as companyId, a boxed Long, so it can hold null.
     */
    @org.chalup.microorm.annotations.Column("contact_id")
    public Long companyId;
    @org.chalup.microorm.annotations.Column("company_name")
    public String companyName;
    @org.chalup.microorm.annotations.Column("is_organisation")
    public boolean isCompany;
    @org.chalup.microorm.annotations.Column("is_sales_account")
    public boolean isSalesAccount;

    private AssociatedContact(Parcel in) {
        localId = in.readLong();
        serverId = in.readLong();
        name = in.readString();
        isCompany = in.readByte() != 0;
        // readValue pairs with writeValue, which records the value's type and so carries a null
        // companyId through, unlike readLong.
        companyId = (Long) in.readValue(Long.class.getClassLoader());
        companyName = in.readString();
        isSalesAccount = in.readByte() != 0;
        ownerId = in.readLong();
    }

    public AssociatedContact() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(localId);
        dest.writeLong(serverId);
        dest.writeString(name);
        dest.writeByte((byte) (isCompany ? 1 : 0));
        dest.writeValue(companyId);
        dest.writeString(companyName);
        dest.writeByte((byte) (isSalesAccount ? 1 : 0));
        dest.writeLong(ownerId);
    }

    public static final Parcelable.Creator<AssociatedContact> CREATOR = new Parcelable.Creator<AssociatedContact>() {
        @Override
        public AssociatedContact createFromParcel(Parcel in) {
            return new AssociatedContact(in);
        }

        @Override
        public AssociatedContact[] newArray(int size) {
            return new AssociatedContact[size];
        }
    };
}
