package cache;

import app.collectionutil.k_2;

import java.io.File;

/**
 * A policy that treats every cached file as fresh, whatever its age.
 */
public final class AcceptAllFilter implements CachePolicy {
    @Override
    public boolean isValid(File file) {
        k_2.f(file, "file");
        return true;
    }
}
