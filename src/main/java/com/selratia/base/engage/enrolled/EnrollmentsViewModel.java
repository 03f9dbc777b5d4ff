/*
 * Turns enrollment data and user actions into screen states. The constructor does all the wiring.
 * Actions arriving on the actions processor are split by type into two EnrollmentStateCombiner
 * handlers. The engage service's enrollments are mapped to rows and combined with the
 * email-sequencing feature flag and this lead's engage changes. That combined stream starts with
 * Loading and goes to another combiner handler. The activity reads states from enrollmentsSubject
 * and navigation from navigation. All subscriptions share one CompositeDisposable, which is
 * cleared in onCleared.
 */
package com.selratia.base.engage.enrolled;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.selratia.base.engage.EngageChangeObserver;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import kotlin.jvm.internal.Intrinsics;

import app.items.ItemFactory;

import app.ui.bindings.EngageDependencies;
import app.ui.bindings.EnrollmentOrdering;
import app.ui.bindings.EnrollmentStateCombiner;
import app.ui.bindings.MapperAdapter;

import java.util.List;

import app.enrollment2.EnrollmentStep;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import app.api.ComposeEmailSection;

import provider.UriRequest;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import app.reactive.DataSourceProvider;

import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class EnrollmentsViewModel extends ViewModel {
    public final UriRequest leadUri;
    public final EnrollmentOrdering repository;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Replays the latest state to each new subscriber, so an activity restarted after stop sees
     * the current state immediately.
     */
    public final io.reactivex.processors.BehaviorProcessor<EnrollmentState> enrollmentsSubject;
    /**
     * Anything sent here with no subscriber is dropped. Both action handlers subscribe in the
     * constructor, before the activity can send anything.
     */
    public final io.reactivex.processors.PublishProcessor<EnrollmentAction> actions;
    public final io.reactivex.processors.PublishProcessor<EnrollmentNavigation> navigation;

    public EnrollmentsViewModel(UriRequest leadUri, EnrollmentOrdering repository, EngageChangeObserver engageChangeObserver, EngageDependencies dependencies, DataSourceProvider schedulerProvider, Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.leadUri = leadUri;
        this.repository = repository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.enrollmentsSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.actions = io.reactivex.processors.PublishProcessor.create();
        this.navigation = io.reactivex.processors.PublishProcessor.create();
        // The filter selects by type and the identity map only retypes. Combiner mode 0 gets
        // DetailsClicked actions, and mode 1 gets Opened actions.
        RxUtils.addDisposable(this.disposables, ObservableExtensionsKt.subscribe(this.actions.filter(DetailsClickedFilter.INSTANCE).map(ValueIdentity.INSTANCE), new EnrollmentStateCombiner(this, 0)));
        RxUtils.addDisposable(this.disposables, ObservableExtensionsKt.subscribe(this.actions.filter(ViewActionFilter.INSTANCE).map(ActionIdentity.INSTANCE), new EnrollmentStateCombiner(this, 1)));
        io.reactivex.Flowable<List<EnrollmentStep>> enrollments = dependencies.engageService.observeEnrollments(dependencies.dependency);
        ContactEditLambda itemMapper = new ContactEditLambda(22, dependencies);
        io.reactivex.Flowable items = enrollments.map(new MapperAdapter(0, itemMapper));
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.functions.BiPredicate equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        // A row list equal to the previous one is skipped, so repeated service emissions do not
        // trigger a new combine.
        FlowableDistinctUntilChanged distinctItems = new FlowableDistinctUntilChanged<>(items, identity, equality);
        Uri uri = leadUri.toUri();
        Intrinsics.checkNotNullExpressionValue(uri, "toUri(...)");
        // Emits only once both sources have each emitted at least once. The sources are the
        // email-sequencing feature flag, converted from an RxJava 1 source via the interop
        // library, and the change stream for this lead's Uri.
        io.reactivex.Flowable engageState = io.reactivex.Flowable.combineLatest(RxJavaInterop.toV2Flowable(engageChangeObserver.triggerChangeResolver.settings.observeFeature(ComposeEmailSection.ENGAGE_EMAIL_SEQUENCING)), engageChangeObserver.observeChanges(uri),
                new EngageValueFunction(0));
        // startWith puts Loading first so the screen has a state before data arrives. observeOn
        // moves delivery onto the scheduler returned by getCache, with the default buffer size.
        // Repeats of an unchanged engage state are dropped before the combine.
        RxUtils.addDisposable(this.disposables,
                ObservableExtensionsKt.subscribe(io.reactivex.Flowable.combineLatest(distinctItems, new FlowableDistinctUntilChanged<>(engageState, identity, equality), new EnrollmentStateCombiner(this, 2)).startWith(EnrollmentState.Loading.INSTANCE).observeOn(schedulerProvider.getCache(), false, io.reactivex.Flowable.bufferSize()),
                new EnrollmentStateCombiner(this, 3)));
        // Tracked once per view-model creation, not once per activity start, because the view
        // model survives configuration changes.
        analytics.track(new AnalyticsEvent.CombinedEvent(new AnalyticsEvent.EventName("sequences_open_list"), ItemFactory.create("SequencesOpenList")), null);
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }
}
