package fileio;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

/**
 * Deletes a file, or a directory together with everything in it. A failure throws IOException.
 */
public final class FileDeleter {

    public static void delete(File file) throws IOException {
        if (!FilesKt.deleteRecursively(file)) {
            throw new IOException("Cannot delete " + file);
        }
    }
}
