/*
 * Builds a fresh file path under the app's private files directory, giving each file its own
 * random UUID folder inside the folder named by the FilesDirectory; nothing is created on disk.
 */
package com.selratia.base.files;

import android.content.Context;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.UUID;

public final class ContextFileFactory implements UniqueFileFactory {
	public final Context context;

	public ContextFileFactory(Context context) {
		this.context = context;
	}

	@Override
	public File createFile(FilesDirectory filesDirectory, String filename) {
		File directory = new File(this.context.getFilesDir(), filesDirectory.getDirName());
		File uniqueDirectory = new File(directory, UUID.randomUUID().toString());
		String separator = File.separator;
		// Separators become underscores so the name cannot add path levels, e.g. "a/b.pdf" becomes
		// "a_b.pdf".
		String safeFilename = StringsKt.replace(filename, separator, "_", false);
		return new File(uniqueDirectory, safeFilename);
	}
}
