/*
 * Consumes a filter definition stream, returning a Subscription to cancel it.
 */
package filter.ui;

import app.filter3.FilterDefinition;
import rx.Observable;
import rx.Subscription;

public interface EventTransformer {
    Subscription transform(Observable<FilterDefinition> observable);
}
