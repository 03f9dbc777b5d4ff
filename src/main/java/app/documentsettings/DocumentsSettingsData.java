/*
 * Immutable value holding the documents storage figure and whether uploads are in progress.
 * Equality is value-based, so identical snapshots compare equal and hash alike.
 */
package app.documentsettings;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentsSettingsData {
    /**
     * Nullable. Null counts as equal only to another null and hashes as zero.
     */
    public final Long storageUsed;
    public final boolean hasOngoingUploads;

    public DocumentsSettingsData(Long storageUsed, boolean hasOngoingUploads) {
        this.storageUsed = storageUsed;
        this.hasOngoingUploads = hasOngoingUploads;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentsSettingsData)) {
            return false;
        }
        DocumentsSettingsData other = (DocumentsSettingsData) o;
        return Intrinsics.areEqual(this.storageUsed, other.storageUsed)
                && this.hasOngoingUploads == other.hasOngoingUploads;
    }

    @Override
    public int hashCode() {
        // Combines the fields as sizeHash * 31 + booleanHash, using the same fields equals
        // compares. For example, a null size with no uploads yields 0 * 31 +
        // Boolean.hashCode(false), which is 1237.
        return (this.storageUsed == null ? 0 : this.storageUsed.hashCode()) * 31
                + Boolean.hashCode(this.hasOngoingUploads);
    }

    @Override
    public String toString() {
        return "DocumentsSettingsData(storageUsed=" + this.storageUsed + ", hasOngoingUploads=" + this.hasOngoingUploads + ')';
    }
}
