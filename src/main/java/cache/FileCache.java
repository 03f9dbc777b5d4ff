/*
 * Stores text entries as files in one directory, keyed by a string: each file name is the key, the
 * separator _FILE_SEPARATOR_ and the write instant. put runs the clean-up strategy, deletes the
 * key's existing files, creates the directory if needed and writes the content as UTF-8. get runs
 * the clean-up too, then reads one matching file and returns it as Fresh or Stale according to the
 * policy, or returns Missing, so a read can also delete files.
 */
package cache;

import kotlin.collections.ArraysKt;
import app.clock.Clock;
import app.clock.DefaultClock;

import com.selratia.base.quamelix.androidcontacts.ContactComparator;
import com.selratia.base.files.FileDirectory;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.joda.time.Instant;

import kotlin.collections.CollectionsKt;

import app.database2.DispatchAdapter;

public final class FileCache {
    public final CleanUpStrategy cleanUpStrategy;
    public final FileDirectory dirProvider;
    public final CachePolicy getPolicy;
    public final File directory;
    public final Clock timeProvider;

    public FileCache(Clock clock, FileDirectory fileDirectory, CachePolicy cachePolicy, CleanUpStrategy cleanUpStrategy) {
        Intrinsics.checkNotNullParameter(clock, "timeProvider");
        Intrinsics.checkNotNullParameter(fileDirectory, "dirProvider");
        Intrinsics.checkNotNullParameter(cachePolicy, "getPolicy");
        Intrinsics.checkNotNullParameter(cleanUpStrategy, "cleanUpStrategy");
        this.timeProvider = clock;
        this.dirProvider = fileDirectory;
        this.getPolicy = cachePolicy;
        this.cleanUpStrategy = cleanUpStrategy;
        this.directory = new File(fileDirectory.getDirectoryPath());
    }

    /**
     * Returns null instead of throwing when the file cannot be opened or an IOException occurs
     * while reading; the source is closed on both the success and the failure path.
     */
    public static String readContent(File file) {
        BufferedSource source;
        try {
            source = Okio.buffer(Okio.source(file));
        } catch (IOException e) {
            return null;
        }
        try {
            String content;
            try {
                content = source.readUtf8();
            } catch (Throwable t) {
                app.helpers.ArrayUtils.closeFinally(source, t);
                throw t;
            }
            app.helpers.ArrayUtils.closeFinally(source, null);
            return content;
        } catch (IOException e) {
            return null;
        }
    }

    public final void removeFiles(String fileKey) {
        Intrinsics.checkNotNullParameter(fileKey, "fileKey");
        File file = this.directory;
        if (file.exists()) {
            // The separator is appended so that key "a" matches "a_FILE_SEPARATOR_..." but not the
            // files of key "ab".
            File[] listFiles = file.listFiles(new FileKeyFilter(fileKey + "_FILE_SEPARATOR_"));
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    file2.delete();
                }
            }
        }
    }

    public final CacheLookupResult get(String fileKey) {
        Intrinsics.checkNotNullParameter(fileKey, "fileKey");
        File file = this.directory;
        Intrinsics.checkNotNullExpressionValue(file, "directory");
        // Clean-up runs before the listing, so a file the strategy removes is never returned by
        // this call.
        this.cleanUpStrategy.clean(file);
        File[] listFiles = file.listFiles(new FileKeyFilter(fileKey + "_FILE_SEPARATOR_"));
        if (listFiles != null && listFiles.length != 0) {
            Iterable iterable = (Iterable) ArraysKt.toList(listFiles);
            // Several files can match one key; they are sorted with a ContactComparator and only
            // the last one after sorting is read.
            File file2 = (File) CollectionsKt.last(CollectionsKt.sortedWith(iterable, new ContactComparator(4)));
            String readContent = readContent(file2);
            // An unreadable file is reported as Missing rather than Stale, and it stays on disk.
            if (readContent == null) {
                return CacheLookupResult.Missing.INSTANCE;
            }
            return this.getPolicy.isValid(file2) ? new CacheLookupResult.Found.Fresh(readContent) : new CacheLookupResult.Found.Stale(readContent);
        }
        return CacheLookupResult.Missing.INSTANCE;
    }

    public final void put(String fileKey, String content) {
        try {
            Intrinsics.checkNotNullParameter(fileKey, "fileKey");
            File file = this.directory;
            Intrinsics.checkNotNullExpressionValue(file, "directory");
            this.cleanUpStrategy.clean(file);
            // The key's previous files are removed before writing, so one put leaves a single file
            // for that key.
            removeFiles(fileKey);
            File file2 = null;
            boolean directoryReady;
            try {
                // If the directory cannot be created, nothing is written and put returns without
                // an error.
                Files.createDirectories(file.toPath());
                directoryReady = true;
            } catch (IOException e) {
                directoryReady = false;
            }
            if (directoryReady) {
                StringBuilder concatToBuilder = DispatchAdapter.builderOfPair(fileKey, "_FILE_SEPARATOR_");
                DefaultClock defaultClock = (DefaultClock) this.timeProvider;
                defaultClock.getClass();
                // Joda's Instant.toString gives ISO-8601 text, so key "users" yields
                // "users_FILE_SEPARATOR_" followed by the current timestamp.
                String fileName = concatToBuilder.append(new Instant()).toString();
                FileDirectory fileDirectory = this.dirProvider;
                fileDirectory.getClass();
                file2 = new File(fileDirectory.getDirectoryPath() + "/" + fileName);
            }
            if (file2 != null) {
                // Opening the sink is inside the outer try, so a failure there also reaches
                // rethrow; the finally block closes the sink and hands it any write error.
                BufferedSink sink = Okio.buffer(Okio.sink(file2));
                Throwable failure = null;
                try {
                    sink.writeUtf8(content);
                } catch (Throwable t) {
                    failure = t;
                    throw t;
                } finally {
                    app.helpers.ArrayUtils.closeFinally(sink, failure);
                }
            }
        } catch (Throwable t) {
            // Any throwable leaves put with its original type, checked or not; rethrow always
            // throws, so its return value is never used.
            throw rethrow(t);
        }
    }

    // Passes checked exceptions on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
