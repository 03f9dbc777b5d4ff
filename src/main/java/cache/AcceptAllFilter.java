/*
 * Cache policy that treats every non-null file as valid, so FileCache reports each readable entry
 * as Fresh.
 */
package cache;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AcceptAllFilter implements CachePolicy {
    @Override
    public boolean isValid(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return true;
    }
}
