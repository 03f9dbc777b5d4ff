/*
 * Broadcasts sync lifecycle events to subscribers: singleton SyncStarted and SyncFinished markers,
 * and a DataReceived event for each stored page.
 */
package app.obnotro;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import app.sync2.SyncDataKey;

public final class ObnoTroObserver {

    /**
     * Serialized so onNext may be called from several threads; as a PublishSubject it replays
     * nothing to late subscribers.
     */
    public final Subject<Event, Event> events = PublishSubject.<Event>create().toSerialized();

    public abstract static class Event {

        public static final class DataReceived extends Event {

            public final SyncDataKey data;

            public DataReceived(SyncDataKey data) {
                this.data = data;
            }
        }

        public static final class SyncStarted extends Event {
            public static final Event.SyncStarted INSTANCE = new Event.SyncStarted();
        }

        public static final class SyncFinished extends Event {
            public static final Event.SyncFinished INSTANCE = new Event.SyncFinished();
        }
    }
}
