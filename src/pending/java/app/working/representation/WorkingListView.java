package app.working.representation;

import rx.Observable;

import kotlin.Unit;

/**
 * Screen contract that a working list presenter drives.
 */
public interface WorkingListView {
    void hideEmptyState();

    void refresh();

    void showContent();

    void showEmptyState();

    /**
     * Emits once for each refresh the user requests.
     */
    Observable<Unit> observeRefreshes();

    void showSubtitle(String str);

    void showTitle(String str);

    void showRepresentationTransition(RepresentationTransition representationTransition);
}
