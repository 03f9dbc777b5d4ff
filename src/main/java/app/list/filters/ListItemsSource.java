/*
 * Contract for a source that publishes successive list states as an RxJava 1 Observable.
 */
package app.list.filters;

import com.selratia.base.ui.list.ListState;

public interface ListItemsSource {
    rx.Observable<ListState> observeItems();
}
