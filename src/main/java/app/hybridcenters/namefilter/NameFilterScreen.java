package app.hybridcenters.namefilter;

import kotlin.Unit;

import rx.Observable;

/**
 * The search field of a centers screen: bound to its views, shown or hidden, cleared, and
 * emitting the typed text and the back and clear presses it takes; its clear button is shown or
 * hidden.
 */
public interface NameFilterScreen {
    void bindViews();

    void unbindViews();

    Observable<String> getFilterText();

    void hideSearchField();

    void clearFilter();

    Observable<Unit> getBackEvents();

    void showSearchField();

    Observable<Unit> getClearEvents();

    void hideClearButton();

    boolean isVisible();

    void showClearButton();
}
