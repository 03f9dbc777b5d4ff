/*
 * Contract for writing an okio Source into a target file, appending or not, given the expected
 * total size.
 */
package com.selratia.base.files;

import okio.Source;

import java.io.File;

public interface FileWriter {
	void write(Source source, File target, boolean append, long totalSize);
}
