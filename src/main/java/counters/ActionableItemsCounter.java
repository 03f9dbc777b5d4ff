package counters;

import android.content.ContentResolver;

import app.reactive.DataSourceProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Counts the actionable items. IndexedShutdownAction (index 1) subscribes it once and keeps the
 * subscription here; ACTIONABLE_ITEMS_COUNTER_SERVICE_SHUTDOWN_HANDLER disposes it and clears the
 * field, which lets index 1 subscribe again. On each change of its source it recounts every item
 * type in the provider, one type after another on its own thread.
 */
public final class ActionableItemsCounter implements tasks.ActionableItemsCounter {
    public final DataSourceProvider schedulers;
    public final ContentResolver resolver;
    public final ActionableItemsSource itemsSource;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public io.reactivex.disposables.Disposable subscription;

    public ActionableItemsCounter(DataSourceProvider schedulers, ContentResolver resolver) {
        this.schedulers = schedulers;
        this.resolver = resolver;
        this.itemsSource = new ActionableItemsSource(new app.reactive.ContentResolverChangeSource(resolver));
    }
}
