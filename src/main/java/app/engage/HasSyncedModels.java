/*
 * Predicate over a batch of ObnoTro events that is true when some DataReceived event created,
 * updated or deleted a key listed in names. Other event types are ignored, and an empty batch
 * gives false.
 */
package app.engage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.obnotro.ObnoTroObserver.Event;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HasSyncedModels extends Lambda implements Function1 {
    public final SyncManager syncManager;
    public final ArrayList names;

    public HasSyncedModels(SyncManager syncManager, ArrayList names) {
        super(1);
        this.syncManager = syncManager;
        this.names = names;
    }

    // True when a batch of cosmic sync events changed any of the observed models.
    @Override
    public Object invoke(Object p1) {
        List events = (List) p1;
        // A null list throws NullPointerException before any filtering.
        Objects.requireNonNull(events);
        ArrayList changeEvents = new ArrayList<>();
        for (Object event : events) {
            if (event instanceof Event.DataReceived) {
                changeEvents.add(event);
            }
        }
        ArrayList changedModelNames = new ArrayList<>();
        for (Object event : changeEvents) {
            Event.DataReceived received = (Event.DataReceived) event;
            ArrayList keys = new ArrayList<>();
            keys.addAll(received.data.createdKeys.keySet());
            keys.addAll(received.data.updatedKeys.keySet());
            keys.addAll(received.data.deletedKeys.keySet());
            // The LinkedHashSet drops keys repeated within one event and keeps their order; a name
            // that appears in several events is still added once for each event.
            changedModelNames.addAll(new LinkedHashSet<>(keys));
        }
        for (Object name : changedModelNames) {
            // Returns at the first match; contains is a linear scan of names.
            if (names.contains(name)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
