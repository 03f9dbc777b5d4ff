package app.working.representation;

import bx.m_2;

import core.Unit;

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
    m_2<Unit> observeRefreshes();

    void showSubtitle(String str);

    void showTitle(String str);

    void showRepresentationTransition(RepresentationTransition representationTransition);
}
