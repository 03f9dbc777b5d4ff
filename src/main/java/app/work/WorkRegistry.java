/*
 * Holds one shared, untyped, insertion-ordered map with no synchronization.
 */
package app.work;

import java.util.LinkedHashMap;

public final class WorkRegistry {
    public static final WorkRegistry INSTANCE = new WorkRegistry();
    public static final LinkedHashMap registry = new LinkedHashMap<>();
}
