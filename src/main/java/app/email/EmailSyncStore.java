/*
 * Holds one WorkScheduler reference and has no behaviour of its own.
 */
package app.email;

import app.work.WorkScheduler;

public final class EmailSyncStore {
    public final WorkScheduler store;

    public EmailSyncStore(WorkScheduler dataStore) {
        this.store = dataStore;
    }
}
