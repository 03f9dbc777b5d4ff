package app.hybridcenters.namefilter;

import kotlin.Unit;
import rx.Observable;

/**
 * The name filter of the working centers screen: a search field with back and clear buttons whose
 * text and clicks are observed.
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
