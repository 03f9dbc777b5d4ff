/*
 * Immutable value describing one device contact: its id, display name, thumbnail URI and whether
 * it is an organisation. equals, hashCode and toString cover the same four fields, so instances
 * with equal fields are interchangeable in sets and as map keys. The name and the photo URI may be
 * null and are compared null-safely.
 */
package app.quamelix.state;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidContact {
    public final long contactId;
    public final String displayName;
    public final String photoThumbnailUri;
    public final boolean isOrganisation;

    public AndroidContact(long contactId, String displayName, String photoThumbnailUri, boolean isOrganisation) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.photoThumbnailUri = photoThumbnailUri;
        this.isOrganisation = isOrganisation;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AndroidContact)) {
            return false;
        } else {
            AndroidContact contact = (AndroidContact)other;
            // The id is compared first as a cheap primitive check. The string fields use
            // Intrinsics.areEqual, which treats two nulls as equal.
            if (this.contactId != contact.contactId) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayName, contact.displayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.photoThumbnailUri, contact.photoThumbnailUri)) {
                return false;
            } else {
                return this.isOrganisation == contact.isOrganisation;
            }
        }
    }

    public final int hashCode() {
        int result = Long.hashCode(this.contactId);
        // A null displayName hashes to 0, in line with equals accepting a null displayName.
        int result1 = (result * 31 + (this.displayName == null ? 0 : this.displayName.hashCode())) * 31;
        String photo = this.photoThumbnailUri;
        int photoHash;
        if (photo == null) {
            photoHash = 0;
        } else {
            photoHash = photo.hashCode();
        }

        // Worked example: id 1, a null name and photo, and not an organisation give
        // ((1*31+0)*31+0)*31 + 1237 = 31028, where 1237 is Boolean.hashCode(false).
        return (result1 + photoHash) * 31 + Boolean.hashCode(this.isOrganisation);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The label printed is id=, not the field name contactId.
        builder.append("AndroidContact(id=");
        builder.append(this.contactId);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", photoThumbnailUri=");
        builder.append(this.photoThumbnailUri);
        builder.append(", isOrganisation=");
        builder.append(this.isOrganisation);
        builder.append(')');
        return builder.toString();
    }
}
