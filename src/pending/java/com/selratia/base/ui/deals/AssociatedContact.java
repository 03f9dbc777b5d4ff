package com.selratia.base.ui.deals;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a contact linked to a deal. The parcel carries only localId, serverId, name,
 * isCompany, companyId, companyName, isSalesAccount and ownerId, so title and employeesCount come
 * back as null after a round trip.
 */
public class AssociatedContact implements Parcelable {

    @nw.a_2("_id")
    public long localId;
    @nw.a_2("id")
    public long serverId;
    @nw.a_2("name")
    public String name;
    @nw.a_2("title")
    public String title;
    @nw.a_2("employees_count")
    public Integer employeesCount;
    @nw.a_2("user_id")
    public long ownerId;
    @nw.a_2("contact_id")
    public Long companyId;
    @nw.a_2("company_name")
    public String companyName;
    @nw.a_2("is_organisation")
    public boolean isCompany;
    @nw.a_2("is_sales_account")
    public boolean isSalesAccount;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side without
     * the other shifts every later value.
     */
    private AssociatedContact(Parcel in) {
        localId = in.readLong();
        serverId = in.readLong();
        name = in.readString();
        isCompany = in.readByte() != 0;
        // readValue is used because companyId may be null; a plain readLong could not represent a
        // missing company.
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
