/*
 * Immutable row model for a list of device contacts. It pairs a contact id, name and thumbnail
 * with an optional section character and the row's selection flag. equals and hashCode cover all
 * five fields, so toggling isSelected makes the item unequal to its earlier version. Only the id
 * and name have getters; the other fields are read directly.
 */
package app.quamelix.state;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidContactViewItem {
    public final long androidContactId;
    /**
     * May be null. equals treats null as a value of its own, and hashCode hashes it as 0.
     */
    public final Character sectionChar;
    public final String displayName;
    public final String photoThumbnailUri;
    public final boolean isSelected;

    public AndroidContactViewItem(long androidContactId, Character sectionChar, String displayName, String photoThumbnailUri, boolean isSelected) {
        this.androidContactId = androidContactId;
        this.sectionChar = sectionChar;
        this.displayName = displayName;
        this.photoThumbnailUri = photoThumbnailUri;
        this.isSelected = isSelected;
    }

    public final long getAndroidContactId() {
        return this.androidContactId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AndroidContactViewItem)) {
            return false;
        } else {
            AndroidContactViewItem item = (AndroidContactViewItem)other;
            if (this.androidContactId != item.androidContactId) {
                return false;
            } else if (!Intrinsics.areEqual(this.sectionChar, item.sectionChar)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayName, item.displayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.photoThumbnailUri, item.photoThumbnailUri)) {
                return false;
            } else {
                return this.isSelected == item.isSelected;
            }
        }
    }

    /**
     * displayName is dereferenced here without a null check, so it must be non-null whenever the
     * item is hashed, even though equals accepts null.
     */
    public final int hashCode() {
        int result = Long.hashCode(this.androidContactId);
        Character section = this.sectionChar;
        int photoHash = 0;
        int partial;
        if (section == null) {
            partial = 0;
        } else {
            partial = section.hashCode();
        }

        result = result * 31 + partial;
        partial = (result * 31 + this.displayName.hashCode()) * 31;
        String photo = this.photoThumbnailUri;
        if (photo != null) {
            photoHash = photo.hashCode();
        }

        // Worked example: id 2, section A (65), name B (66), no photo, selected (1231). This gives
        // 2*31+65 = 127, then (127*31+66)*31 = 124093, then 124093*31 + 1231 = 3848114.
        return (partial + photoHash) * 31 + Boolean.hashCode(this.isSelected);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AndroidContactViewItem(androidContactId=");
        builder.append(this.androidContactId);
        builder.append(", sectionChar=");
        builder.append(this.sectionChar);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", photoThumbnailUri=");
        builder.append(this.photoThumbnailUri);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(')');
        return builder.toString();
    }
}
