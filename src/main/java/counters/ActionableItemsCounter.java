package counters;

import app.reactive.DataSourceProvider;

/**
 * Counts the actionable items. IndexedShutdownAction (index 1) subscribes it once and keeps the
 * subscription here; ACTIONABLE_ITEMS_COUNTER_SERVICE_SHUTDOWN_HANDLER disposes it and clears the
 * field, which lets index 1 subscribe again.
 */
public final class ActionableItemsCounter implements tasks.ActionableItemsCounter {
    public final DataSourceProvider schedulers;
    public io.reactivex.disposables.Disposable subscription;

    public ActionableItemsCounter(DataSourceProvider schedulers) {
        this.schedulers = schedulers;
    }
}
