/*
 * Parcelable holder for an associate's id, type and local id, so it can travel between Android
 * components. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order: id, type, localId. writeValue and readValue let both Long fields be null.
 */
package com.selratia.base.emails.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailAssociate implements Parcelable {

    public Long id;
    public String type;
    public Long localId;

    public EmailAssociate(Long id, String type, Long localId) {
        this.id = id;
        this.type = type;
        this.localId = localId;
    }

    public EmailAssociate() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * corrupts the unparcelled object.
     */
    private EmailAssociate(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readString();
        localId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(type);
        dest.writeValue(localId);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<EmailAssociate> CREATOR = new Parcelable.Creator<EmailAssociate>() {
        public EmailAssociate createFromParcel(Parcel in) {
            return new EmailAssociate(in);
        }

        public EmailAssociate[] newArray(int size) {
            return new EmailAssociate[size];
        }
    };
}
