/*
 * Growable list of dismisser specs whose four mutators each lock on this instance, so concurrent
 * adds and removes do not interleave.
 */
package com.selratia.base.notifications.local;

import java.util.ArrayList;
import java.util.Collection;

public final class NotificationDismisserSpecs {
    /**
     * The field is public, and direct access from outside skips the lock the mutators take.
     */
    public final ArrayList specs;

    public NotificationDismisserSpecs() {
        this.specs = new ArrayList();
    }

    public final void add(NotificationDismisserSpec spec) {
        synchronized (this) {
            this.specs.add(spec);
        }
    }

    public final void remove(NotificationDismisserSpec spec) {
        synchronized (this) {
            this.specs.remove(spec);
        }
    }

    public final void addAll(Collection<NotificationDismisserSpec> specs) {
        synchronized (this) {
            this.specs.addAll(specs);
        }
    }

    public final void removeAll(Collection<NotificationDismisserSpec> specs) {
        synchronized (this) {
            // Removes one occurrence per element given, so a spec added twice and passed once
            // stays in the list once.
            for (NotificationDismisserSpec spec : specs) {
                this.specs.remove(spec);
            }
        }
    }
}
