/*
 * Trims a cache directory; FileCache calls it before each get and each put.
 */
package cache;

import java.io.File;

public interface CleanUpStrategy {
    void clean(File file);
}
