/*
 * Copies an okio Source into a file after checking free disk space. write calls checkSpace before
 * anything touches the disk, then creates the parent directories and streams the whole source into
 * the file. The source and the file sink are both closed on every path, and checked exceptions
 * pass out unchanged.
 */
package com.selratia.base.files;

import android.os.StatFs;

import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SpaceCheckingFileWriter implements FileWriter {

	// Checks the nearest existing ancestor for room for the remaining bytes plus a fixed reserve.
	public static void checkSpace(File targetFile, long totalSize) throws IOException {
		// The walk starts at the target itself, so an existing target is measured directly.
		for (Iterator iterator = SequencesKt.generateSequence(targetFile, ParentFileFunction.parentFileGetter).iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			if (file.exists()) {
				long availableBytes = (new StatFs(file.getAbsolutePath())).getAvailableBytes();
				// Bytes already in the target are subtracted, so resuming a partial file needs
				// room only for the remainder.
				long existingLength = targetFile.exists() ? targetFile.length() : 0L;
				// E.g. 100,000,000 bytes free leaves 36,000,000 after the reserve; a
				// 50,000,000-byte total with 10,000,000 already on disk needs 40,000,000 and
				// fails.
				if (availableBytes - 64000000L < totalSize - existingLength) {
					throw new IOException("Not enough space to perform this operation");
				}
				return;
			}
		}

		// Reached only when neither the target nor any of its parents exists.
		throw new NoSuchElementException("Sequence contains no element matching the predicate.");
	}

	@Override
	public void write(Source source, File target, boolean append, long totalSize) {
		try {
			// The source is buffered before the space check, so the outer finally closes it even
			// when the check fails.
			BufferedSource bufferedSource = Okio.buffer(source);
			Throwable sourceThrowable = null;

			try {
				checkSpace(target, totalSize);
				File parentFile = target.getParentFile();
				// A target with no parent, such as a bare relative name, is rejected with
				// IllegalArgumentException.
				if (parentFile != null) {
					Files.createDirectories(parentFile.toPath());
					// append true continues an existing file; false truncates it.
					FileOutputStream sink = new FileOutputStream(target, append);
					BufferedSink bufferedSink = Okio.buffer(Okio.sink(sink));
					Throwable sinkThrowable = null;

					try {
						bufferedSink.writeAll(bufferedSource);
					} catch (Throwable sinkError) {
						sinkThrowable = sinkError;
						throw sinkError;
					} finally {
						// closeFinally closes the sink and, when writing already failed, keeps
						// that first error and adds any close error to it as suppressed.
						CloseableKt.closeFinally(bufferedSink, sinkThrowable);
					}
				} else {
					throw new IllegalArgumentException("Required value was null.");
				}
			} catch (Throwable throwable) {
				sourceThrowable = throwable;
				throw throwable;
			} finally {
				CloseableKt.closeFinally(bufferedSource, sourceThrowable);
			}
		} catch (Throwable undeclared) {
			// A checked IOException from the space check or the copy leaves this undeclared method
			// unchanged.
			throw rethrowUnchecked(undeclared);
		}
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
