/*
 * Accepts files whose name begins with the given prefix, case-sensitively; FileCache passes the
 * key plus the separator to select one key's entries.
 */
package cache;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.StringsKt;

public final class FileKeyFilter implements FileFilter {
    public final String fileKey;

    public FileKeyFilter(String fileKey) {
        this.fileKey = fileKey;
    }

    @Override
    public final boolean accept(File file) {
        return StringsKt.startsWith(file.getName(), this.fileKey, false);
    }
}
