package cache;

import app.collectionutil.k_2;

import java.io.File;

/**
 * A strategy that never deletes anything.
 */
public final class NoOpCleanUp implements CleanUpStrategy {
    @Override
    public void clean(File file) {
        k_2.f(file, "directory");
    }
}
