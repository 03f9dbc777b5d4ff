/*
 * Holds a WorkScheduler and a public insertion-ordered map that starts empty. It has no logic of
 * its own.
 */
package app.email;

import app.work.WorkScheduler;

import java.util.LinkedHashMap;

public final class EmailCache {
    public final WorkScheduler store;
    public final LinkedHashMap entries = new LinkedHashMap();

    public EmailCache(WorkScheduler workScheduler) {
        this.store = workScheduler;
    }
}
