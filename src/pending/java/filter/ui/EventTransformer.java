package filter.ui;

import app.filter3.FilterDefinition;
import reactive.Observable;
import reactive.RxSubscription;

/**
 * Subscribes to a stream of filter definitions, returning the subscription.
 */
public interface EventTransformer {
    RxSubscription transform(Observable<FilterDefinition> observable);
}
