package namefilter;

import app.hybridcenters.namefilter.BackButtonObserver;
import app.hybridcenters.namefilter.BackPressHandler;
import app.hybridcenters.namefilter.NameFilterScreen;
import app.hybridcenters.namefilter.StateHolderProvider;
import app.onboarding.MultiCallback;

import com.selratia.base.ui.hybridcenters.ui.NameFilterState;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The name filter of a centers screen over its search field: the field is offered while there are
 * lists to search, its text goes out to the screen, its clear button empties it, and its back icon
 * or the back key closes it. Whether it was open survives the activity being recreated.
 */
public final class DefaultNameFilterComponent implements NameFilterComponent, BackPressHandler {
    public final NameFilterScreen view;
    /** Handed in by the screen's component with the activity; no member of it is called here. */
    public final MultiCallback activityCallback;
    public final StateHolderProvider stateHolder;
    public final BackButtonObserver backButtonObserver;
    /** Starts with "", so the screen shows every list before anything is typed. */
    public final BehaviorSubject<String> filterText = BehaviorSubject.create("");
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public DefaultNameFilterComponent(NameFilterScreen view, MultiCallback activityCallback, StateHolderProvider stateHolder, BackButtonObserver backButtonObserver) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
        Intrinsics.checkNotNullParameter(backButtonObserver, "backButtonObserver");
        this.view = view;
        this.activityCallback = activityCallback;
        this.stateHolder = stateHolder;
        this.backButtonObserver = backButtonObserver;
    }

    @Override
    public final void show() {
        view.bindViews();
        backButtonObserver.listeners.add(this);
        NameFilterState state = stateHolder.restoreState();
        stateHolder.register(() -> new NameFilterState(view.isVisible()));
        if (state != null && state.getSearchOpened()) {
            view.showSearchField();
        }
    }

    @Override
    public final void hide() {
        backButtonObserver.listeners.remove(this);
        stateHolder.unregister();
        view.unbindViews();
    }

    @Override
    public final void start() {
        subscriptions.add(view.getFilterText().subscribe(text -> {
            filterText.onNext(text);
            if (text.isEmpty()) {
                view.hideClearButton();
            } else {
                view.showClearButton();
            }
        }));
        subscriptions.add(view.getClearEvents().subscribe(unit -> view.clearFilter()));
        subscriptions.add(view.getBackEvents().subscribe(unit -> close()));
    }

    @Override
    public final void stop() {
        subscriptions.clear();
    }

    /** The field is shown while there are lists to search, and closed when there are none. */
    @Override
    public final void setSearchLevel(int count) {
        if (count > 0 && !view.isVisible()) {
            view.showSearchField();
        } else if (count == 0 && view.isVisible()) {
            close();
        }
    }

    @Override
    public final Observable<String> getFilterByNameText() {
        return filterText.asObservable();
    }

    /** An open search field takes the back press: it is emptied and closed. */
    @Override
    public final boolean onBackPressed() {
        if (!view.isVisible()) {
            return false;
        }
        close();
        return true;
    }

    public final void close() {
        view.clearFilter();
        view.hideSearchField();
    }
}
