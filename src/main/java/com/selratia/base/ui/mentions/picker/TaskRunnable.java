/*
 * A Refreshable whose refresh picks a screen by action index, casts event to that screen's type,
 * and restarts its query or filter. The event passed to the constructor must match the index, or
 * the cast throws ClassCastException. Indexes 0 to 4 have their own cases, and any other value
 * goes to the country picker case.
 */
package com.selratia.base.ui.mentions.picker;

import android.os.Bundle;

import android.widget.ListView;

import com.selratia.base.util.Refreshable;

import app.contacts.dialog.CountryPickerDialogFragment;

import app.filtering.FilterListFragmentBase;

import kotlin.jvm.internal.Intrinsics;

import app.leads2.LeadPickerFragment;

import app.ui.main.NameFilterController;

import app.participation.UsersPickerFragment;

import visit.outcome.TalvaVioPickerView;

// Refresh action shared by several screens; the action index selects which target is refreshed.
public final class TaskRunnable implements Refreshable {
    public final int action;
    public final Object event;

    public TaskRunnable(int action, Object obj) {
        this.action = action;
        this.event = obj;
    }

    @Override
    public final void refresh() {
        // Fallback text when a name filter returns null; cases 0 and 4 share it.
        String currentFilter = "";
        switch (action) {
            case 0:
                MentionsPickerFragment pickerFragment = (MentionsPickerFragment) this.event;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                NameFilterController nameFilterController = pickerFragment.nameFilter;
                if (nameFilterController != null) {
                    String filterText = nameFilterController.getFilterText();
                    if (filterText != null) {
                        currentFilter = filterText;
                    }
                    // Case 0 pushes the current filter text into the picker's filterSubject; an
                    // uninitialized nameFilter throws instead.
                    pickerFragment.filterSubject.onNext(currentFilter);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("nameFilter");
                throw null;
            case 1:
                FilterListFragmentBase filterListFragment = (FilterListFragmentBase) this.event;
                String searchText = filterListFragment.searchBar.getFilterText();
                Bundle bundle = new Bundle();
                bundle.putString("searchText", searchText);
                // Restarts loader 7 with the search bar text under "searchText", using the
                // fragment as callbacks.
                filterListFragment.getLoaderManager().restartLoader(7, bundle, filterListFragment);
                return;
            case 2:
                LeadPickerFragment leadPickerFragment = (LeadPickerFragment) this.event;
                // The lead picker restarts loader 0 with no arguments.
                leadPickerFragment.getLoaderManager().restartLoader(0, null, leadPickerFragment);
                return;
            case 3:
                UsersPickerFragment usersPickerFragment = (UsersPickerFragment) this.event;
                // The users picker restarts loader 0 with the intent's extras and its own
                // usersCallbacks.
                usersPickerFragment.getLoaderManager().restartLoader(0, usersPickerFragment.intent.getExtras(), usersPickerFragment.usersCallbacks);
                return;
            case 4:
                TalvaVioPickerView pickerView = (TalvaVioPickerView) this.event;
                NameFilterController nameFilterController2 = pickerView.nameFilter;
                if (nameFilterController2 != null) {
                    String filterText2 = nameFilterController2.getFilterText();
                    if (filterText2 != null) {
                        currentFilter = filterText2;
                    }
                    // Case 4 reports the filter text as a FilterValueChangedEvent on the view's
                    // events stream.
                    pickerView.events.onNext(new TalvaVioPickerView.Event.FilterValueChangedEvent(currentFilter));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("nameFilter");
                throw null;
            default:
                CountryPickerDialogFragment dialogFragment = (CountryPickerDialogFragment) this.event;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                ListView listView = dialogFragment.listView;
                // The list view must be set; a null one throws before the filter is applied.
                Intrinsics.checkNotNull(listView);
                dialogFragment.applyCountryFilter(listView);
                return;
        }
    }
}
