/*
 * Names the subfolders of the app files directory used for stored files; getDirName gives the
 * folder, e.g. DOCUMENTS maps to "docs".
 */
package com.selratia.base.files;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FilesDirectory {
	DOCUMENTS("docs"),
	EMAIL_ATTACHMENTS("attachments");

	private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
	private final String dirName;

	private FilesDirectory(String dirName) {
		this.dirName = dirName;
	}

	public final String getDirName() {
		return this.dirName;
	}
}
