/*
 * Shared singleton holding an AtomicReference to a SingletonHolder. The reference starts empty and
 * supports atomic reads and swaps.
 */
package app.holder;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public static final ReferenceHolder INSTANCE = new ReferenceHolder();
    public final AtomicReference<SingletonHolder> ref = new AtomicReference();
}
