/*
 * Holds the note filter screen's state and its Rx streams: view actions come in through
 * viewActions, rendered states go out through viewStates, and subscriptions collected in
 * disposables end when the view model is cleared.
 */
package app.notes.filters;

import androidx.lifecycle.ViewModel;

import com.selratia.base.ui.notes.details.ActivitiesRepository;

import app.reactive.DataSourceProvider;

public final class NoteFiltersViewModel extends ViewModel {

    public TagFilterState state;

    public boolean initialized;

    public final ActivitiesRepository activitiesRepository;

    public final FilterRepository filterHelper;

    public final TagComparators tagsStore;

    public final DataSourceProvider settings;

    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * A BehaviorProcessor replays its latest state to each new subscriber, so a subscriber that
     * attaches late still receives the current state.
     */
    public final io.reactivex.processors.BehaviorProcessor<TagsViewState> viewStates;

    /**
     * A PublishProcessor has no replay, so actions pushed while nothing is subscribed are lost.
     */
    public final io.reactivex.processors.PublishProcessor<NoteFilterViewAction> viewActions;

    public NoteFiltersViewModel(ActivitiesRepository activitiesRepository, FilterRepository filterHelper, TagComparators tagsStore, DataSourceProvider settings) {
        this.activitiesRepository = activitiesRepository;
        this.filterHelper = filterHelper;
        this.tagsStore = tagsStore;
        this.settings = settings;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.viewStates = io.reactivex.processors.BehaviorProcessor.create();
        this.viewActions = io.reactivex.processors.PublishProcessor.create();
    }

    @Override
    public final void onCleared() {
        // Disposing stops every subscription in disposables, and anything added to it afterwards
        // is disposed immediately.
        this.disposables.dispose();
    }
}
