/*
 * Holds the columns of one uploads row needed to open a file: local id, name, content type, local
 * URI and cached flag. AttachmentStore fills it from a cursor through the ORM, matching each field
 * to the column in its Column annotation. Instances compare by value over all five fields, and
 * hashCode combines the same five.
 */
package com.selratia.base.files;

import android.net.Uri;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the file table, mapped by the ORM; each Column name is the column the field is read
 * from.
 */
public final class FileOpenRequestInfo {

	@Column("_id")
	private final long uploadLocalId;
	@Column("file_name")
	private final String fileName;
	@Column("content_type")
	private final String contentType;
	/**
	 * May be null; equals and hashCode both handle a null URI.
	 */
	@Column("local_uri")
	private final Uri localUri;
	@Column("cached")
	private final boolean cached;
	

	public FileOpenRequestInfo(long uploadLocalId, String filename, String contentType, Uri localUri, boolean cached) {
		this.uploadLocalId = uploadLocalId;
		this.fileName = filename;
		this.contentType = contentType;
		this.localUri = localUri;
		this.cached = cached;
	}

	public final boolean isCached() {
		return cached;
	}

	public final String getContentType() {
		return contentType;
	}

	public final String getFileName() {
		return fileName;
	}

	public final Uri getLocalUri() {
		return localUri;
	}

	public final long getUploadLocalId() {
		return uploadLocalId;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FileOpenRequestInfo)) {
			return false;
		}
		FileOpenRequestInfo that = (FileOpenRequestInfo) obj;
		if (uploadLocalId != that.uploadLocalId) {
			return false;
		}
		// Intrinsics.areEqual compares with null on either side allowed, so two null names count
		// as equal.
		if (!Intrinsics.areEqual(fileName, that.fileName)) {
			return false;
		}
		if (!Intrinsics.areEqual(contentType, that.contentType)) {
			return false;
		}
		if (!Intrinsics.areEqual(localUri, that.localUri)) {
			return false;
		}
		return cached == that.cached;
	}

	@Override
	public final int hashCode() {
		// Hashing calls fileName and contentType directly, so both must be non-null here; only
		// localUri is checked for null.
		int result = Long.hashCode(uploadLocalId);
		result = result * 31 + fileName.hashCode();
		result = result * 31 + contentType.hashCode();
		result = result * 31 + (localUri == null ? 0 : localUri.hashCode());
		// Each step multiplies the running hash by 31 before adding the next field, so field order
		// changes the result.
		return result * 31 + Boolean.hashCode(cached);
	}

	@Override
	public final String toString() {
		// The label prints as "filename", while the accessor is getFileName.
		return "FileOpenRequestInfo(uploadLocalId=" + uploadLocalId + ", filename=" + fileName + ", contentType="
				+ contentType + ", localUri=" + localUri + ", cached=" + cached + ")";
	}
}
