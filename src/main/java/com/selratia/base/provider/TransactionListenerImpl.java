/*
 * Counts nested SQLite transactions and notifies CommitObservers only when the outermost one
 * commits. onBegin increments activeCount; onCommit and onRollback decrement it, and only onCommit
 * calls onCommit2 on each observer once the count reaches zero. Example: begin, begin, commit,
 * commit calls the observers once, on the second commit. The begin and rollback loops call only
 * getClass on each observer.
 */
package com.selratia.base.provider;

import android.database.sqlite.SQLiteTransactionListener;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class TransactionListenerImpl implements SQLiteTransactionListener {
    public final AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Filled by other code; a LinkedHashSet ignores a duplicate observer and keeps insertion order
     * for notifications.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    @Override
    public final void onBegin() {
        if (this.activeCount.getAndIncrement() == 0) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((CommitObserver) it.next()).getClass();
            }
        }
    }

    @Override
    public final void onCommit() {
        if (this.activeCount.decrementAndGet() == 0) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((CommitObserver) it.next()).onCommit2();
            }
        }
    }

    @Override
    public final void onRollback() {
        // A rollback that brings the count to zero notifies no observer, so observers hear only
        // about commits.
        if (this.activeCount.decrementAndGet() == 0) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((CommitObserver) it.next()).getClass();
            }
        }
    }

    public interface CommitObserver {
        void onCommit2();
    }
}
