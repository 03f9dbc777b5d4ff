/*
 * Bundles a ContentResolver with a MicroOrm and defines RawAndroidContact, the immutable shape of
 * one contacts row. Its fields carry provider column names so that it can be mapped by name.
 * Equality, hashing and toString all cover the five row fields.
 */
package com.selratia.base.quamelix.androidcontacts;

import android.content.ContentResolver;
import android.provider.ContactsContract;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.MicroOrm;

import java.util.Objects;

public final class ContactsSource {
    /**
     * Code in this class never reads either field; they are only stored.
     */
    public final ContentResolver resolver;
    public final MicroOrm cursorFactory;

    public ContactsSource(ContentResolver contentResolver, MicroOrm cursorFactory) {
        this.resolver = contentResolver;
        this.cursorFactory = cursorFactory;
    }

    /**
     * One contacts row, mapped by column name through the Column annotations. The field order
     * differs from the constructor order, so any mapping done by name has to keep the names in
     * step with the provider columns.
     */
    public static final class RawAndroidContact {
        @Column("display_name")
        private final String displayName;
        @Column("display_name_source")
        private final int displayNameSource;
        /**
         * name_raw_contact_id fills idInRawContacts while _id fills rawContactId, so swapping
         * these two annotations would silently swap the two ids.
         */
        @Column("name_raw_contact_id")
        private final long idInRawContacts;
        @Column("_id")
        private final long rawContactId;
        @Column("photo_thumb_uri")
        private final String photoThumbnailUri;

        public RawAndroidContact(long rawContactId,
                                 String displayName,
                                 int displayNameSource,
                                 String photoThumbnailUri,
                                 long idInRawContacts) {
            this.rawContactId = rawContactId;
            this.displayName = displayName;
            this.displayNameSource = displayNameSource;
            this.photoThumbnailUri = photoThumbnailUri;
            this.idInRawContacts = idInRawContacts;
        }

        public final long getRawContactId() {
            return this.rawContactId;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        public final long getIdInRawContacts() {
            return idInRawContacts;
        }

        /**
         * Returns true only when the name source equals DisplayNameSources.ORGANIZATION; any other
         * source, including a structured name, gives false.
         */
        public final boolean isStructuredName() {
            return displayNameSource == ContactsContract.DisplayNameSources.ORGANIZATION;
        }

        public final String getPhotoThumbnailUri() {
            return photoThumbnailUri;
        }

        @Override
        public final boolean equals(Object o) {
            // Compares all five fields, and the strings go through Objects.equals, so a null name
            // or thumbnail matches only another null.
            if (this == o) {
                return true;
            }
            if (!(o instanceof RawAndroidContact)) {
                return false;
            }
            RawAndroidContact other = (RawAndroidContact) o;
            return rawContactId == other.rawContactId
                    && Objects.equals(displayName, other.displayName)
                    && displayNameSource == other.displayNameSource
                    && Objects.equals(photoThumbnailUri, other.photoThumbnailUri)
                    && idInRawContacts == other.idInRawContacts;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in the same order equals checks them, multiplying by 31 after each
            // and counting a null string as 0, so objects that are equal under equals share a
            // hash.
            int result = Long.hashCode(rawContactId) * 31;
            result = (result + (displayName == null ? 0 : displayName.hashCode())) * 31;
            result = (result + Integer.hashCode(displayNameSource)) * 31;
            result = (result + (photoThumbnailUri == null ? 0 : photoThumbnailUri.hashCode())) * 31;
            return result + Long.hashCode(idInRawContacts);
        }

        @Override
        public final String toString() {
            // Prints rawContactId under the label id.
            return "RawAndroidContact(id=" + rawContactId + ", displayName=" + displayName
                    + ", displayNameSource=" + displayNameSource + ", photoThumbnailUri=" + photoThumbnailUri
                    + ", idInRawContacts=" + idInRawContacts + ")";
        }
    }

}
