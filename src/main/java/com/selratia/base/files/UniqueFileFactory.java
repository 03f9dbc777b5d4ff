/*
 * Contract for choosing a new file location for a name within a FilesDirectory.
 */
package com.selratia.base.files;

import java.io.File;

public interface UniqueFileFactory {
	File createFile(FilesDirectory directory, String filename);
}
