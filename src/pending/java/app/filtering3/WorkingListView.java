package app.filtering3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.attributes2.AttributeSupport;
import app.workinglist2.AppliedAttributeViewData;
import app.workinglist2.BottomBarProvider;

import bx.m_2;

import ru.n_2;

import java.util.List;

/**
 * Screen that shows applied attributes and exposes user input as streams.
 */
public interface WorkingListView extends BottomBarProvider {
    void bindView(View view);

    /**
     * Builds the view; bindView must then be called with the result before anything is shown.
     */
    View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void dismiss();

    void hideProgress();

    boolean isSortable();

    m_2<AttributeSupport> observeAttributeRemovals();

    m_2<AttributeSupport> observeAttributeSelections();

    m_2<n_2> observeCancelClicks();

    m_2<n_2> observeSaveClicks();

    void onStart();

    m_2<SortingClick> observeSortingClicks();

    void onStop();

    /**
     * Turns the filtering controls on or off.
     */
    void setFilteringEnabled(boolean enabled);

    void showAttributes(List<AppliedAttributeViewData> attributes);

    void showEmptyState();

    void showError();

    void showName(String name);

    void showProgress();
}
