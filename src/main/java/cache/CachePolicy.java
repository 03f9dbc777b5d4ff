/*
 * Decides whether a cached file is valid; FileCache uses the answer to choose between Fresh and
 * Stale.
 */
package cache;

import java.io.File;

public interface CachePolicy {
    boolean isValid(File file);
}
