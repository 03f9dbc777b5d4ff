package smartlinks;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The smart links kept for the session; the shutdown invalidator clears it so that the next session
 * loads them again.
 */
public final class SmartLinksCache {

    public static final class Store {
        public static final AtomicReference<Object> cached = new AtomicReference<>();
    }
}
