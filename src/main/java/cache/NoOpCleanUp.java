/*
 * Clean-up strategy that only checks that the directory is non-null and deletes nothing.
 */
package cache;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class NoOpCleanUp implements CleanUpStrategy {
    @Override
    public void clean(File file) {
        Intrinsics.checkNotNullParameter(file, "directory");
    }
}
