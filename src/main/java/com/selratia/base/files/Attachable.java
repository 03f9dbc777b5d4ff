/*
 * Identifies the item that documents attach to (contact, deal, lead or document repository) as a
 * local id plus an AttachableType. It is built from a content URI and that URI's MIME type,
 * directly from an id and type, or from a Parcel. buildDocumentsUri derives the item's documents
 * sub-URI. Parcelling writes the id and then the type name, and the private Parcel constructor
 * reads them back in the same order.
 */
package com.selratia.base.files;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.api.model.DocumentRepository;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;

import java.util.Arrays;

import app.document.AttachableType;

public class Attachable implements Parcelable {

    public final long id;
    public final AttachableType type;

    /**
     * The MIME type chooses both the URI helper that extracts the id and the resulting type; any
     * other type, including one no branch matches, throws IllegalStateException.
     */
    public Attachable(Uri item, String type) {
        if("vnd.android.cursor.item/vnd.pipejump.contacts".equals(type)) {
            this.id = ProviderContract.ContactUris.idFromUri(item);
            this.type = AttachableType.CONTACT;
        } else if("vnd.android.cursor.item/vnd.pipejump.deals".equals(type)) {
            this.id = ProviderContract.BookingInsertUri.idFromUri(item);
            this.type = AttachableType.DEAL;
        } else if("vnd.android.cursor.item/vnd.pipejump.leads".equals(type)) {
            this.id = ProviderContract.LeadUris2.idFromUri(item);
            this.type = AttachableType.LEAD;
        } else if(ProviderTables.mimeTypeBuilder.itemType(DocumentRepository.class).equals(type)) {
            this.id = ProviderTables.URIS.lookup(item, DocumentRepository.class);
            this.type = AttachableType.DOCUMENT_REPOSITORY;
        } else {
            throw new IllegalStateException("attachable item content type is not recognized: " + type);
        }
    }

    public Attachable(long id, AttachableType type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Appends a "documents" segment to the type's own URI for this id; for example, if toUri gives
     * …/deals/7, the result is …/deals/7/documents.
     */
    public Uri buildDocumentsUri() {
        return Uri.withAppendedPath(type.toUri(id), "documents");
    }

    /**
     * Reads must keep the order used by writeToParcel: the long id first, then the type name.
     */
    private Attachable(Parcel in) {
        this.id = in.readLong();
        this.type = AttachableType.fromName(in.readString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Attachable that = (Attachable) o;
        // The type is compared by identity, which fits because AttachableType is an enum, as its
        // constants in DocumentShareService's switch show.
        return this.id == that.id && this.type == that.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, with the id boxed to a Long.
        return Arrays.hashCode(new Object[] {this.id, this.type});
    }

    @Override
    public String toString() {
        return "Attachable{" +
                "id=" + id +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // The type travels as its name string and is restored with AttachableType.fromName.
        dest.writeString(type.toName());
    }

    public static final Creator<Attachable> CREATOR = new Creator<Attachable>() {

        @Override
        public Attachable createFromParcel(Parcel source) {
            return new Attachable(source);
        }

        @Override
        public Attachable[] newArray(int size) {
            return new Attachable[size];
        }
    };

}
