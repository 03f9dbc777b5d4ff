package fileio;

import java.io.File;
import java.io.IOException;

/**
 * Deletes a file, or a directory together with everything in it. A failure throws IOException.
 */
public final class FileDeleter {

    public static void delete(File file) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                throw new IOException("Cannot list directory " + file);
            }
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete() && file.exists()) {
            throw new IOException("Cannot delete " + file);
        }
    }
}
