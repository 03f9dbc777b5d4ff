/*
 * Maps a result list and presenter state to a filtered list.
 */
package filter.ui;

import java.util.ArrayList;

import filtering.ui.PresenterState;

public interface ResultsFilter {
    ArrayList filter(ArrayList arrayList, PresenterState presenterState);
}
