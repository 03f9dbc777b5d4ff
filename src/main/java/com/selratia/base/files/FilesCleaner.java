/*
 * Removes entries from a directory whose names are not in a kept set. deleteUnlistedFiles lists
 * the directory's direct entries, gathers every one whose name is missing from the set, then hands
 * each to FileDeleter.
 */
package com.selratia.base.files;

import android.content.ContentResolver;

import com.google.common.collect.ImmutableSet;
import fileio.FileDeleter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class FilesCleaner {

	public final ContentResolver resolver;
	public final FileDirectory fileStore;
	public final FileDirectory attachmentRepository;

	public FilesCleaner(ContentResolver resolver, FileDirectory fileStore, FileDirectory attachmentRepository) {
		this.resolver = resolver;
		this.fileStore = fileStore;
		this.attachmentRepository = attachmentRepository;
	}

	public static void deleteUnlistedFiles(FileDirectory directory, ImmutableSet keptFiles) {
		File file;
		ArrayList filesToDelete;
		File[] files;
		int index = 0;
		try {
			file = new File(directory.getDirectoryPath());
			// A missing path or a plain file means nothing to clean, and the method returns
			// without error.
			if (!file.exists() || !file.isDirectory()) {
				file = null;
			}
			if (file != null) {
				File[] listedFiles = file.listFiles();
				// listFiles returns null when the directory cannot be read, which is raised as an
				// IOException instead of being treated as empty.
				if (listedFiles == null) {
					throw new IOException("Cannot list directory");
				}
				files = listedFiles;
				filesToDelete = new ArrayList();
				int count = files.length;
				while (index < count) {
					file = files[index];
					// Matching is by bare name, e.g. a kept set of {"a.pdf"} keeps a.pdf and
					// passes every other entry, directories too, to FileDeleter.
					if (!keptFiles.contains(file.getName())) {
						filesToDelete.add(file);
					}
					index++;
				}
				// All candidates are gathered before any deletion starts.
				for (File fileToDelete : (ArrayList<File>) filesToDelete) {
					FileDeleter.delete(fileToDelete);
				}
			}
		} catch (Throwable throwable) {
			// Any throwable, the checked IOException included, leaves this undeclared method
			// through rethrowUnchecked.
			throw rethrowUnchecked(throwable);
		}
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
