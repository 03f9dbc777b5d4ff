/*
 * Display operations a working-list screen provides: title, subtitle and action-bar setup, a
 * hidden title dropdown indicator, empty and no-access states, showing a representation change,
 * and an Observable of custom-view clicks emitting Unit.
 */
package app.working.representation;

import rx.Observable;

import kotlin.Unit;

public interface WorkingListView {
    void showNoAccessToSmartList();

    void showLocationFieldEmptyState();

    void hideTitleDropdownIndicator();

    void setUpActionBar();

    Observable<Unit> customViewClicks();

    void setSubtitle(String subtitle);

    void setTitle(String title);

    void showRepresentation(RepresentationTransition representationTransition);
}
