package app.calllog;

import optional.PresentOptional;
import optional.Optional;
import org.joda.time.Instant;

public final class CombinedTimestampStore implements CallLogRetention {

    public final CallLogSource callLogSource;
    public final PreferencesTimestampStore preferencesStore;

    public CombinedTimestampStore(PreferencesTimestampStore preferencesTimestampStore, CallLogSource callLogSource) {
        this.preferencesStore = preferencesTimestampStore;
        this.callLogSource = callLogSource;
    }

    /**
     * Delegates to the preferences store.
     *
     * @param time Time to store
     */
    @Override
    public synchronized void deleteBefore(final Instant time) {
        preferencesStore.deleteBefore(time);
    }

    /**
     * Returns the stored timestamp. If none is stored yet, it returns the date of the latest call
     * from the Android system call log, or the current time when the call log is empty.
     *
     * @return Stored or fallback timestamp
     */
    @Override
    public synchronized Optional<Instant> oldestCall() {
        // A stored timestamp always wins; the system call log is read only when nothing has been
        // stored yet.
        Optional<Instant> oldestStored = preferencesStore.oldestCall();
        if (oldestStored.isPresent()) {
            return oldestStored;
        }
        // The cast assumes the injected source is a CallLogReader; any other CallLogSource throws
        // ClassCastException here.
        CallLogEntry latestCall = ((CallLogReader) callLogSource).getLatestCall();
        if (latestCall != null) {
            Instant system = new Instant(latestCall.getDate());
            return new PresentOptional<>(system);
        }
        // With an empty call log the fallback is the current time, so a fresh install treats no
        // earlier call as new.
        Instant system = new Instant();
        return new PresentOptional<>(system);
    }
}
