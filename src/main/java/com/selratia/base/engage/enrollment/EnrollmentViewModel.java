package com.selratia.base.engage.enrollment;

import androidx.lifecycle.ViewModel;

import com.selratia.base.R;

import analytics.Analytics;
import app.reactive.DataSourceProvider;
import app.sequence.model.EnrollmentStatus;
import app.sequences.commands.Command;
import app.sequences.commands.SequenceCommand;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import provider.UriRequest;

/**
 * The enrollment screen's state: the enrollment's steps with the lead's name and the engage switch,
 * folded with the user's actions by EnrollmentReducer. The start/stop button, the lead edit and
 * the retry run their commands and tell the screen through events.
 */
public final class EnrollmentViewModel extends ViewModel {

    /** Each status's ordinal mapped to the number the screen state switches on. */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$v3$EnrollmentStatus;

        static {
            int[] map = new int[EnrollmentStatus.values().length];
            map[EnrollmentStatus.FINISHED.ordinal()] = 1;
            map[EnrollmentStatus.ACTIVE.ordinal()] = 2;
            map[EnrollmentStatus.ON_HOLD.ordinal()] = 3;
            map[EnrollmentStatus.UNKNOWN.ordinal()] = 4;
            $SwitchMap$v3$EnrollmentStatus = map;
        }
    }

    public final EnrollmentMode mode;
    public final UriRequest lead;
    public final LeadDetailsLoader leadDetailsLoader;
    public final SequenceCommand toggleEnrollmentCommand;
    public final Command resumeCommand;
    public final Analytics tracker;
    public final Subject<SequenceStepsState> stateSubject = BehaviorSubject.create();
    public final Subject<EnrollmentEvent> eventSubject = PublishSubject.create();
    public final Subject<ViewAction> actions = PublishSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public EnrollmentViewModel(EnrollmentMode mode, UriRequest lead, EnrollmentDetailsSource detailsSource, DataSourceProvider schedulers,
                               SequenceStepSorting stepSorting, LeadDetailsLoader leadDetailsLoader, com.selratia.base.engage.EngageChangeObserver changeObserver,
                               SequenceCommand toggleEnrollmentCommand, Command resumeCommand, Analytics tracker) {
        this.mode = mode;
        this.lead = lead;
        this.leadDetailsLoader = leadDetailsLoader;
        this.toggleEnrollmentCommand = toggleEnrollmentCommand;
        this.resumeCommand = resumeCommand;
        this.tracker = tracker;
        String screenTitle = leadDetailsLoader.resources.getString(mode == EnrollmentMode.CREATE ? R.string.engage_info_start_sequence : R.string.engage_enrolled_sequences_title);
        // The details, the engage switch and the lead's name make one screen state; the screen
        // shows Idle until all three have arrived.
        Flowable<SequenceStepsState> screenStates = Flowable.combineLatest(detailsSource.observeDetails(),
                changeObserver.observeChanges(lead.toUri()), leadDetailsLoader.loadLeadDetails(screenTitle),
                new EnrollmentEventHandler(this, 0));
        Flowable<ViewAction> userActions = this.actions.toFlowable(BackpressureStrategy.BUFFER);
        app.agenda2.LambdaDispatcher fold = new app.agenda2.LambdaDispatcher(11, new EnrollmentSelectors(stepSorting, userActions));
        // Every new screen state starts a fresh fold of the user's actions over it.
        Flowable<StateChange> changes = screenStates
                .switchMap(state -> (Flowable<StateChange>) fold.invoke(state))
                .startWith(new StateChange(SequenceStepsState.Idle.INSTANCE, null))
                .share();
        disposables.add(changes.map(change -> change.state).observeOn(schedulers.getCache())
                .subscribe(new EnrollmentEventHandler(this, 0)));
        Flowable<ViewAction> taken = changes.filter(change -> change.viewAction != null).map(change -> change.viewAction);
        disposables.add(taken.filter(EditLeadPredicate.instance).map(IdentityMapper.instance).subscribe(new EnrollmentEventHandler(this, 1)));
        disposables.add(taken.filter(CancelPredicate.instance).map(CancelIdentityMapper.instance).subscribe(new EnrollmentEventHandler(this, 2)));
        disposables.add(taken.filter(DismissPredicate.instance).map(DismissIdentityMapper.instance).subscribe(new EnrollmentEventHandler(this, 3)));
        disposables.add(taken.filter(RefreshPredicate.instance).map(RefreshIdentityMapper.instance).subscribe(new EnrollmentEventHandler(this, 4)));
    }

    /** Hands one user action to the state fold. */
    public final void dispatch(ViewAction action) {
        this.actions.onNext(action);
    }

    public final Observable<SequenceStepsState> getStateObservable() {
        return this.stateSubject.hide();
    }

    public final Observable<EnrollmentEvent> getEventsObservable() {
        return this.eventSubject.hide();
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }
}
