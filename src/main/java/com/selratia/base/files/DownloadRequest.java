/*
 * Holds one download record. It is filled from database columns through the @Column annotations
 * and from JSON through the @SerializedName ones. equals and hashCode use the same eight fields,
 * which leaves uuid out, and toString prints a subset of them.
 */
package com.selratia.base.files;

import android.net.Uri;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;
import com.google.common.base.Objects;

public class DownloadRequest {
    @Column("cached_already")
    public boolean cachedAlready;

    @SerializedName("file_name")
    @Column("file_name")
    public String fileName;

    @Column("content_type")
    public String contentType = null;

    @SerializedName("file_size")
    @Column("file_size")
    public long fileSize = 0;

    @Column("_id")
    public long localId = 0;

    @SerializedName("upload_id")
    @Column("upload_id")
    public long uploadServerId = 0;

    @Column("upload_local_id")
    public long uploadLocalId = 0;

    /**
     * localUri is private and set by neither constructor, so it only gets a value through the
     * column mapping.
     */
    @Column("local_uri")
    private Uri localUri = null;

    @SerializedName("uuid")
    @Column("uuid")
    public String uuid = null;

    /**
     * Leaves every field at its declared default: false, null or 0.
     */
    public DownloadRequest() {
    }

    /**
     * An instance only equals an object of exactly the same runtime class, since getClass is
     * compared, not instanceof.
     */
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            DownloadRequest downloadRequest = (DownloadRequest) obj;
            // Each field is compared in turn; the first pair that differs makes the result false,
            // and if none differ the result stays true.
            return !Objects.equal(Long.valueOf(this.localId), Long.valueOf(downloadRequest.localId))
                    || !Objects.equal(Long.valueOf(this.fileSize), Long.valueOf(downloadRequest.fileSize))
                    || !Objects.equal(Boolean.valueOf(this.cachedAlready), Boolean.valueOf(downloadRequest.cachedAlready))
                    || !Objects.equal(Long.valueOf(this.uploadLocalId), Long.valueOf(downloadRequest.uploadLocalId))
                    || !Objects.equal(Long.valueOf(this.uploadServerId), Long.valueOf(downloadRequest.uploadServerId))
                    || !Objects.equal(this.contentType, downloadRequest.contentType)
                    || !Objects.equal(this.fileName, downloadRequest.fileName)
                    || !Objects.equal(this.localUri, downloadRequest.localUri) ? false : equal;
        }
        return false;
    }

    /**
     * This hashes the same fields equals compares, so equal requests always hash alike.
     */
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.fileName, this.contentType, Long.valueOf(this.fileSize), Long.valueOf(this.localId), Long.valueOf(this.uploadServerId), Long.valueOf(this.uploadLocalId), Boolean.valueOf(this.cachedAlready), this.localUri});
    }

    /**
     * The output labels localId as downloadRequestLocalId and leaves out contentType and uuid.
     */
    public final String toString() {
        return "DownloadRequest{fileName='" + this.fileName + "', fileSize=" + this.fileSize + ", downloadRequestLocalId=" + this.localId + ", uploadServerId=" + this.uploadServerId + ", uploadLocalId=" + this.uploadLocalId + ", isCachedAlready=" + this.cachedAlready + ", localUri=" + this.localUri + "}";
    }

    /**
     * localUri keeps its null default here. fileName and contentType are not null-checked.
     */
    public DownloadRequest(String fileName, String contentType, long fileSize, long localId, long uploadServerId, long uploadLocalId, boolean cachedAlready, String uuid) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.fileSize = fileSize;
        this.localId = localId;
        this.uploadServerId = uploadServerId;
        this.uploadLocalId = uploadLocalId;
        this.uuid = uuid;
        this.cachedAlready = cachedAlready;
    }
}
