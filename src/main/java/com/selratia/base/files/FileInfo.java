/*
 * Describes one file picked for import: an optional uri, a required content type, an optional
 * Filename, a size and optional plain text. It can be sent through a Parcel, where writeToParcel
 * and createFromParcel must use the same field order. Value equality covers all five fields.
 * renamed returns a copy, since every field is final.
 */
package com.selratia.base.files;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.agenda.Builders;
import app.helpers.ArrayUtils;
import hashing.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfo implements Parcelable {
    /**
     * createFromParcel reads the fields in the exact order writeToParcel writes them. Changing one
     * side without the other corrupts every field read after the change.
     */
    public static final Parcelable.Creator<FileInfo> CREATOR = new FileInfoCreator();
    private final String contentType;
    private final Filename filename;
    private final long fileSize;
    private final String plainText;
    private final Uri uri;

    public static final class FileInfoCreator implements Parcelable.Creator<FileInfo> {
        @Override // android.os.Parcelable.Creator
        public final FileInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The int before the filename is a presence flag: 0 means null, and anything else
            // means a Filename follows.
            return new FileInfo((Uri) parcel.readParcelable(FileInfo.class.getClassLoader()), parcel.readString(), parcel.readInt() == 0 ? null : Filename.CREATOR.createFromParcel(parcel), parcel.readLong(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    }

    public FileInfo(Uri uri, String contentType, Filename filename, long fileSize, String plainText) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.uri = uri;
        this.contentType = contentType;
        this.filename = filename;
        this.fileSize = fileSize;
        this.plainText = plainText;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final Filename getFilename() {
        return this.filename;
    }

    public final String getPlainText() {
        return this.plainText;
    }

    public final Uri getUri() {
        return this.uri;
    }

    /**
     * The new name goes through the Filename constructor, so a blank newFileName throws
     * IllegalArgumentException; the other fields are carried over as they are.
     */
    public final FileInfo renamed(String newFileName) {
        Intrinsics.checkNotNullParameter(newFileName, "newFileName");
        return new FileInfo(this.uri, this.contentType, new Filename(newFileName), this.fileSize, this.plainText);
    }

    public FileInfo(String plainText) {
        // fileSize is the text's char count, not its byte count: "hello" gives 5. A null plainText
        // throws NullPointerException at length() before the named null check runs.
        this(null, "text/plain", null, plainText.length(), plainText);
        Intrinsics.checkNotNullParameter(plainText, "plainText");
    }

    /**
     * Compares uri, contentType, filename, fileSize and plainText in that order and stops at the
     * first mismatch. Null uri, filename and plainText are compared as values.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileInfo)) {
            return false;
        }
        FileInfo fileInfo = (FileInfo) obj;
        if (!Intrinsics.areEqual(this.uri, fileInfo.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentType, fileInfo.contentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filename, fileInfo.filename)) {
            return false;
        }
        if (this.fileSize != fileInfo.fileSize) {
            return false;
        }
        String plainText = this.plainText;
        String otherPlainText = fileInfo.plainText;
        if (Intrinsics.areEqual(plainText, otherPlainText)) {
            return true;
        }
        return false;
    }

    /**
     * Folds the same five fields in the same order as equals, with 0 standing in for null uri,
     * filename and plainText.
     */
    public final int hashCode() {
        Uri uri = this.uri;
        int hashCode = uri == null ? 0 : uri.hashCode();
        int contentTypeHash = HashCodes.addString(hashCode * 31, 31, this.contentType);
        Filename filename = this.filename;
        int fileSizeHash = HashCodes.addLong((contentTypeHash + (filename == null ? 0 : filename.hashCode())) * 31, 31, this.fileSize);
        String plainText = this.plainText;
        return fileSizeHash + (plainText != null ? plainText.hashCode() : 0);
    }

    public final String toString() {
        return Builders.appendAndClose(new StringBuilder("FileInfo(uri=").append(this.uri).append(", contentType=").append(this.contentType).append(", filename=").append(this.filename).append(", fileSize=").append(this.fileSize).append(", plainText="), this.plainText, ')');
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.uri, flags);
        out.writeString(this.contentType);
        Filename filename = this.filename;
        // A flag is written so the reader knows whether to read a Filename; writing Filename data
        // directly would leave no way to tell null apart.
        if (filename == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            filename.writeToParcel(out, flags);
        }
        out.writeLong(this.fileSize);
        out.writeString(this.plainText);
    }

    /**
     * Metadata-only info with no uri and no text; the filename string goes through
     * ArrayUtils.toFilenameOrNull.
     */
    public FileInfo(String contentType, String filename, long fileSize) {
        this(null, contentType, ArrayUtils.toFilenameOrNull(filename), fileSize, null);
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(filename, "filename");
    }
}
