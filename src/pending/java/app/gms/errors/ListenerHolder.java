/*
 * Holds a listener with the Executor it is paired with and a ListenerKey that identifies it. One
 * constructor builds a HandlerExecutor on a Looper. The other takes a given executor and fixes the
 * type to GetCurrentLocation. The notifier and key are volatile, so a change made on one thread is
 * seen by the others.
 */
package app.gms.errors;

import android.os.Looper;

import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;

public final class ListenerHolder<L> {
    public final Executor executor;
    public volatile rn.Listener notifier;
    public volatile ListenerKey key;

    public ListenerHolder(Looper looper, rn.Listener notifier, String listenerType) {
        this.executor = new com.google.android.gms.common.util.concurrent.HandlerExecutor(looper);
        this.notifier = notifier;
        // listenerType must be non-null and non-empty, or checkNotEmpty throws.
        Preconditions.checkNotEmpty(listenerType);
        this.key = new ListenerKey<>(notifier, listenerType);
    }

    public ListenerHolder(galvitor.CallbackExecutor handler, galvitor.LocationRequestListener notifierForLocationChanges) {
        Preconditions.checkNotNull(handler, "Executor must not be null");
        this.executor = handler;
        this.notifier = notifierForLocationChanges;
        Preconditions.checkNotEmpty("GetCurrentLocation");
        this.key = new ListenerKey<>(notifierForLocationChanges, "GetCurrentLocation");
    }

    public static final class ListenerKey<L> {
        public final rn.Listener listener;
        public final String tag;

        public ListenerKey(rn.Listener notifier, String listenerType) {
            this.listener = notifier;
            this.tag = listenerType;
        }

        @Override
        public final boolean equals(Object that) {
            if (this == that) {
                return true;
            } else if (!(that instanceof ListenerKey)) {
                return false;
            } else {
                ListenerKey key = (ListenerKey) that;
                // Keys match by listener identity rather than equals(), plus an equal tag;
                // hashCode uses identityHashCode to stay consistent with this.
                return this.listener == key.listener && this.tag.equals(key.tag);
            }
        }

        @Override
        public final int hashCode() {
            // For example, an identity hash of 7 and a tag hash of 3 give 7*31+3 = 220.
            int hash = System.identityHashCode(this.listener) * 31 + this.tag.hashCode();
            return hash;
        }
    }

    public interface Notifier<L> {
        void notifyListener(rn.Listener listener);
    }
}
