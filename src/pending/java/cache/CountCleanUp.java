package cache;

import app.collectionutil.k_2;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import org.joda.time.Instant;

import su.q_2;

import util.FuxListener;

/**
 * When the directory holds maxCount or more files, it deletes the oldest ones down to half of
 * maxCount.
 */
public final class CountCleanUp implements CleanUpStrategy {
    public final int maxCount;

    public CountCleanUp(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void clean(File file) {
        k_2.f(file, "directory");
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // Deletion starts at maxCount, not above it. For example, with maxCount 10 and 10
            // files, 5 are deleted and 5 are kept.
            if (listFiles != null && listFiles.length >= this.maxCount) {
                Iterable iterable = (Iterable) su.k_2.p(listFiles);
                // oldest files first; keeps half of maxCount
                for (File file2 : (List<File>) q_2.Z(new ModifiedTimeComparator<>(), iterable).subList(0, listFiles.length - (this.maxCount / 2))) {
                    file2.delete();
                }
            }
        }
    }

    /**
     * Orders files by last-modified time, oldest first.
     */
    public static final class ModifiedTimeComparator<T> implements Comparator<File> {
        @Override
        public int compare(File file, File file2) {
            k_2.c(file);
            Instant modified = FuxListener.lastModifiedInstant(file);
            k_2.c(file2);
            return uu.b_2.a(modified, FuxListener.lastModifiedInstant(file2));
        }
    }
}
