/*
 * Screen contract for a working list. Callers push content through the show and set methods, and
 * read user input from Observables for attribute selections and removals, save and cancel clicks,
 * and sorting clicks.
 */
package app.filtering3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.attributes2.AttributeSupport;
import app.workinglist2.AppliedAttributeViewData;
import app.workinglist2.BottomBarProvider;

import rx.Observable;

import kotlin.Unit;

import java.util.List;

public interface WorkingListView extends BottomBarProvider {
    void bindView(View view);

    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void dismiss();

    void hideProgress();

    boolean isSortable();

    Observable<AttributeSupport> observeAttributeRemovals();

    Observable<AttributeSupport> observeAttributeSelections();

    /**
     * Clicks without data are emitted as Kotlin Unit. Sorting clicks instead carry a SortingClick
     * holding the attribute and its sort data.
     */
    Observable<Unit> observeCancelClicks();

    Observable<Unit> observeSaveClicks();

    void onStart();

    Observable<SortingClick> observeSortingClicks();

    void onStop();

    void setFilteringEnabled(boolean enabled);

    void showAttributes(List<AppliedAttributeViewData> attributes);

    void showEmptyState();

    void showError();

    void showName(String name);

    void setNameEditable(boolean editable);

    void focusName();

    void showProgress();
}
