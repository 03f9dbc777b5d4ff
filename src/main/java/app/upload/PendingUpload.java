/*
 * Immutable row for an upload waiting to be sent, with equality by value over its five fields. The
 * @Column annotations map it from the _id, id, file_name, file_size and local_uri columns: a local
 * row id, a server id, the file name, its size and a local Uri.
 */
package app.upload;

import android.net.Uri;

import app.agenda.Builders;
import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;

public final class PendingUpload {

    @Column("_id")
    private final long localId;

    @Column("file_name")
    private final String filename;

    @Column("local_uri")
    private final Uri fileLocalUri;

    @Column("file_size")
    private final long fileSize;

    @Column("id")
    private final long serverId;

    /**
     * The arguments run local id, server id, name, size, Uri, which differs from the field order.
     * The name and Uri throw if null, so hashCode can read the Uri without a check.
     */
    public PendingUpload(long j, long j2, String str, long j3, Uri uri) {
        Intrinsics.checkNotNullParameter(str, "filename");
        Intrinsics.checkNotNullParameter(uri, "fileLocalUri");
        this.localId = j;
        this.serverId = j2;
        this.filename = str;
        this.fileSize = j3;
        this.fileLocalUri = uri;
    }

    public final Uri getFileLocalUri() {
        return this.fileLocalUri;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getServerId() {
        return this.serverId;
    }

    /**
     * Two uploads are equal only when all five fields match. Name and Uri use areEqual, so equals
     * never throws on them.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingUpload)) {
            return false;
        }
        PendingUpload upload = (PendingUpload) obj;
        if(this.localId != upload.localId) {
            return false;
        }
        if(this.serverId != upload.serverId) {
            return false;
        }
        if(!Intrinsics.areEqual(this.filename, upload.filename)) {
            return false;
        }
        if(this.fileSize != upload.fileSize) {
            return false;
        }
        return Intrinsics.areEqual(this.fileLocalUri, upload.fileLocalUri);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, so equal uploads always hash alike.
        return this.fileLocalUri.hashCode() + Builders.hashObject(this.fileSize, Builders.hashObject(this.filename, Builders.hashObject(this.serverId, Long.hashCode(this.localId) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Printed under the label Upload with every field, e.g. Upload(localId=1, serverId=5,
        // filename=a.pdf, fileSize=10, fileLocalUri=...).
        return "Upload(localId=" + this.localId + ", serverId=" + this.serverId + ", filename=" + this.filename + ", fileSize=" + this.fileSize + ", fileLocalUri=" + this.fileLocalUri + ")";
    }
}
