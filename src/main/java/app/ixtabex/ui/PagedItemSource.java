/*
 * Supplies items by offset and maximum count, and signals when the viewport changes.
 */
package app.ixtabex.ui;

import rx.Observable;

import java.util.List;

import kotlin.Unit;

public interface PagedItemSource<T> {

    List<T> getItemsFor(int offset, int max);

    Observable<Unit> getViewportChanges();
}
