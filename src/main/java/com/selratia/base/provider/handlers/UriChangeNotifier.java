/*
 * Handles insert, update and delete by passing them to the handler that the dispatcher picks for
 * the URI, then announcing each write that changed something. Outside a transaction
 * (provider.activeCount is 0), an announcement immediately reports a diagnostics event, records
 * the URIs in the PendingCounter and requests an instant sync. Inside a transaction, URIs are
 * queued in pendingUris under the writing thread. The provider calls onCommit2 as a commit
 * observer, which announces that thread's queue at once. Queries and type lookups are refused in
 * supports, so reads never reach this handler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.TransactionListenerImpl;
import com.selratia.base.sync.InstantSyncStartType;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.util.PendingCounter;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.HashMultimap;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import app.analytics.GatheringReporter;
import app.analytics.events.DiagnosticsEvent;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;

public final class UriChangeNotifier extends FailingUriHandler implements TransactionListenerImpl.CommitObserver {

    public final TransactionListenerImpl provider;
    public final PendingCounter pendingCounter;
    public final DelegatingContentUriHandler dispatcher;
    public final GatheringReporter eventBus;
    /**
     * This maps each writing thread to the URIs it changed during an open transaction. As a set
     * multimap, it queues a URI written twice in one transaction only once.
     */
    public final HashMultimap pendingUris = HashMultimap.create();
    public final SyncForcer syncStarter;

    public UriChangeNotifier(
            TransactionListenerImpl provider,
            PendingCounter pendingCounter,
            DelegatingContentUriHandler dispatcher,
            GatheringReporter eventBus,
            SyncForcer syncStarter) {
        this.pendingCounter = pendingCounter;
        this.dispatcher = dispatcher;
        this.eventBus = eventBus;
        this.syncStarter = syncStarter;

        this.provider = provider;
        // Registering with the provider is what makes onCommit2 run after commits; without it,
        // URIs queued during transactions would never be announced.
        provider.listeners.add(this);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int count = dispatcher.handlerFor(uri, ContentUriHandler.Action.UPDATE, this)
                .update(uri, values, selection, selectionArgs);

        if (count > 0) {
            notifyChanged(uri);
        }

        return count;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        final Uri insertedUri = dispatcher.handlerFor(uri, ContentUriHandler.Action.INSERT, this)
                .insert(uri, values);

        // Only an insert that produced a real URI is announced, and the announcement names the
        // requested URI, not the returned one.
        if (insertedUri != null && !Uri.EMPTY.equals(insertedUri)) {
            notifyChanged(uri);
        }

        return insertedUri;
    }

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        // Reads return false, so other handlers serve them. A write is taken unless the URI
        // carries prevent_instant_sync (even with no value) or any with_notifications value, or
        // shouldSync rejects it.
        switch (action) {
            case QUERY:
            case GET_TYPE:
                return false;
        }

        // Writes notify unless the URI opts out with prevent_instant_sync or with_notifications,
        // or UriQueryUtils.shouldSync rejects it.
        return !uri.getQueryParameterNames().contains("prevent_instant_sync")
                && uri.getQueryParameter("with_notifications") == null && UriQueryUtils.shouldSync(uri);
    }

    @Override
    public final void onCommit2() {
        synchronized (pendingUris) {
            // Only the committing thread's URIs are flushed, so another thread's open transaction
            // keeps its queue.
            final Collection<Uri> uris = pendingUris.get(Thread.currentThread());
            if (!uris.isEmpty()) {
                notifyUris(uris);
            }
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        final int count = dispatcher.handlerFor(uri, ContentUriHandler.Action.DELETE, this)
                .delete(uri, selection, selectionArgs);

        if (count > 0) {
            notifyChanged(uri);
        }

        return count;
    }

    public final void notifyUris(final Collection<Uri> uris) {
        synchronized (pendingUris) {
            eventBus.report(new DiagnosticsEvent(8, uris));

            final PendingCounter pendingCounter = this.pendingCounter;
            // The lock on pendingUris is always taken before the lock on pendingCounter here.
            // Other code that locks both in the reverse order could deadlock.
            synchronized (pendingCounter) {
                pendingCounter.startedCount.incrementAndGet();
                pendingCounter.pendingKeys.addAll(uris);
            }
            syncStarter.requestSync(new InstantSyncStartType(uris));

            // Clearing the thread's entry after announcing stops a later commit from announcing
            // the same URIs again.
            pendingUris.removeAll(Thread.currentThread());
        }
    }

    public final void notifyChanged(Uri uri) {
        Objects.toString(uri);
        // A zero activeCount means no transaction is open, so the change can't be rolled back and
        // is announced at once; otherwise it waits for onCommit2.
        if (provider.activeCount.get() == 0) {
            notifyUris(Collections.singleton(uri));
        } else {
            synchronized (pendingUris) {
                pendingUris.put(Thread.currentThread(), uri);
            }
        }
    }
}
