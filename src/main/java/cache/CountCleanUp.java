/*
 * Clean-up strategy that limits how many files a cache directory holds: once the count reaches
 * maxCount, the files are sorted by last-modified time and deleted from the oldest end.
 */
package cache;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Comparator;
import java.util.List;

import org.joda.time.Instant;

import kotlin.collections.CollectionsKt;

import util.FuxListener;

public final class CountCleanUp implements CleanUpStrategy {
    public final int maxCount;

    public CountCleanUp(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void clean(File file) {
        Intrinsics.checkNotNullParameter(file, "directory");
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // Example: maxCount 10 with 12 files deletes 12 - 5 = 7 and leaves 5, while 9 files
            // are left alone; a missing directory or a null listing is skipped.
            if (listFiles != null && listFiles.length >= this.maxCount) {
                Iterable iterable = (Iterable) ArraysKt.toList(listFiles);
                // oldest files first; keeps half of maxCount
                for (File file2 : (List<File>) CollectionsKt.sortedWith(iterable, new ModifiedTimeComparator<>()).subList(0, listFiles.length - (this.maxCount / 2))) {
                    // The boolean result of delete is ignored, so a file that cannot be removed
                    // stays and is counted again on the next clean.
                    file2.delete();
                }
            }
        }
    }

    public static final class ModifiedTimeComparator<T> implements Comparator<File> {
        @Override
        public int compare(File file, File file2) {
            Intrinsics.checkNotNull(file);
            Instant modified = FuxListener.lastModifiedInstant(file);
            Intrinsics.checkNotNull(file2);
            return kotlin.comparisons.ComparisonsKt.compareValues(modified, FuxListener.lastModifiedInstant(file2));
        }
    }
}
