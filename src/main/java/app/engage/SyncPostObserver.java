/*
 * Event bus for local sync activity: postEntities wraps a set of change maps in an EntitiesPosted
 * event and pushes it to the shared subject that SyncManager subscribes to. SyncEvent subclasses
 * model the kinds of event, with singletons for the fixed states.
 */
package app.engage;

import java.util.Objects;

import app.sync.changes.ModelChanges;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

public final class SyncPostObserver {

    /**
     * The BehaviorSubject is seeded with SyncStarted, so every subscriber at once gets the most
     * recent event, which is SyncStarted until something is posted; toSerialized orders onNext
     * calls that come from several threads.
     */
    public final SerializedSubject<SyncEvent, SyncEvent> events = BehaviorSubject.<SyncEvent>create(SyncEvent.SyncStarted.INSTANCE).toSerialized();

    public void postEntities(ModelChanges.ChangeMaps changeMaps) {
        final SyncEvent event = new SyncEvent.EntitiesPosted(changeMaps);
        events.onNext(event);
    }

    public abstract static class SyncEvent {
        /**
         * Stateless singleton that keeps Object's equals, so it is compared by identity.
         */
        public static final class SyncStarted extends SyncEvent {
            public static final SyncStarted INSTANCE = new SyncStarted();
        }

        public static final class EntitiesPosted extends SyncEvent {
            public final ModelChanges.ChangeMaps syncDataKey;

            public EntitiesPosted(ModelChanges.ChangeMaps syncDataKey) {
                this.syncDataKey = syncDataKey;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof EntitiesPosted)) {
                    return false;
                }

                final EntitiesPosted that = (EntitiesPosted) o;

                // Two posts with equal change maps compare equal, even when they are separate
                // objects.
                return Objects.equals(syncDataKey, that.syncDataKey);
            }

            @Override
            public int hashCode() {
                return syncDataKey.hashCode();
            }

            @Override
            public String toString() {
                return "EntitiesPosted(" +
                        "syncDataKey=" + syncDataKey +
                        ')';
            }
        }


        public static final class SyncFailed extends SyncEvent {
            public static final SyncFailed INSTANCE = new SyncFailed();
        }

        public static final class SyncCompleted extends SyncEvent {
            public static final SyncCompleted INSTANCE = new SyncCompleted();
        }
    }

}
