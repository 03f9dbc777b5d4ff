/*
 * Holds three fixed policy pages and turns UI actions into page state, analytics calls and
 * one-shot events. The current page index lives in selectedPage, seeded with 0, and state maps
 * each index through two mapping functions built over pages, so every subscriber sees a state for
 * the latest index. handleViewAction tracks and pushes page changes, turns link taps into
 * NavigateTo events, and on proceed runs a completable whose completion emits CloseEvent. events
 * and viewActions are the same processor, and disposables is disposed in onCleared.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import kotlin.collections.CollectionsKt;
import analytics.Analytics;
import app.consent.MapsConsentStateModel;
import androidx.lifecycle.ViewModel;

import app.feed.ui.CallbackAdapter;
import com.selratia.base.R;
import com.selratia.base.engage.EngageMappingFunction;
import com.selratia.base.gathering.GatheringContext;
import app.engage.sequencepicker.DispatchingCallback;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import nordetix.LegalDestination;
import app.maps.privacy.MapsPrivacyPolicyLink;
import app.maps.privacy.PrivacyPolicyPage;
import googlemaps.EnabledGoogleMapsSetting;
import googlemaps.GoogleMapsGatheringEvent;
import googlemaps.TermsAndConditionsEvent;
import checks.Preconditions;
import app.reactive.RxUtils;

public final class PrivacyPolicyViewModel extends ViewModel {
    public final Analytics analytics;
    /**
     * Cold stream: each subscriber subscribes to selectedPage, which replays its latest value, so
     * the fragment receives a state as soon as it subscribes.
     */
    public final io.reactivex.Flowable state;
    /**
     * Receives each SetSelectedPage index unchanged, with no range check here, so the index passes
     * straight to the mappers.
     */
    public final io.reactivex.processors.BehaviorProcessor<Integer> selectedPage;
    public final List<PrivacyPolicyPage> pages;
    /**
     * The constructor assigns viewActions to events, so both fields refer to one PublishProcessor;
     * it keeps no history, and emissions made while nothing is subscribed are dropped.
     */
    public final io.reactivex.processors.PublishProcessor events;
    public final io.reactivex.processors.PublishProcessor<ViewEvent> viewActions;
    public final MapsConsentStateModel savedState;
    /**
     * Holds the observer created for ProceedAction and is disposed in onCleared.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public PrivacyPolicyViewModel(Preconditions preconditions, MapsConsentStateModel savedState, Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.savedState = savedState;
        this.analytics = analytics;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        LegalDestination legalDestination = LegalDestination.ZENDESK_MASTER_SUBSCRIPTION_AGREEMENT;
        MapsPrivacyPolicyLink mapsPrivacyPolicyLink = new MapsPrivacyPolicyLink(R.string.zendesk_master_subscription_agreement, legalDestination);
        LegalDestination legalDestination2 = LegalDestination.GOOGLE_MAPS_API_TERMS_OF_SERVICE;
        MapsPrivacyPolicyLink mapsPrivacyPolicyLink2 = new MapsPrivacyPolicyLink(R.string.google_maps_api_terms_of_service, legalDestination2);
        // The last two pages share the same terms-of-service link.
        this.pages = CollectionsKt.listOf(new PrivacyPolicyPage[]{new PrivacyPolicyPage(R.string.service_provided_by_google_title, R.string.service_provided_by_google_description, R.drawable.maps_compliance_google_banner, mapsPrivacyPolicyLink, false), new PrivacyPolicyPage(R.string.what_data_will_be_shared_title, R.string.what_data_will_be_shared_description, R.drawable.maps_compliance_shared_data_banner, mapsPrivacyPolicyLink2, false), new PrivacyPolicyPage(R.string.accept_the_terms_title, R.string.accept_the_terms_description, R.drawable.maps_compliance_accept_terms_banner, mapsPrivacyPolicyLink2, true)});
        Integer integer = 0;
        // Seeds the subject with the first page index.
        io.reactivex.processors.BehaviorProcessor subject = io.reactivex.processors.BehaviorProcessor.createDefault(integer);
        this.selectedPage = subject;
        EngageMappingFunction pageMapper = new EngageMappingFunction(5, this.pages);
        // The chain is selectedPage, then pageMapper, then stateMapper; a state is computed for
        // each new index, and both mapping functions capture pages.
        io.reactivex.Flowable pageObservable = this.selectedPage.map(new DispatchingCallback(6, pageMapper));
        this.viewActions = io.reactivex.processors.PublishProcessor.create();
        EngageMappingFunction stateMapper = new EngageMappingFunction(6, this.pages);
        this.state = pageObservable.map(new DispatchingCallback(8, stateMapper));
        this.events = this.viewActions;
    }

    public final void handleViewAction(ViewAction viewAction) {
        Intrinsics.checkNotNullParameter(viewAction, "viewAction");
        if (viewAction instanceof ViewAction.SetSelectedPage) {
            int iIntValue = ((ViewAction.SetSelectedPage) viewAction).pageIndex;
            // Every selection is tracked, even when it repeats the current index, and onNext then
            // emits again because BehaviorProcessor does not skip equal values.
            this.analytics.track(new GoogleMapsGatheringEvent(new TermsAndConditionsEvent(iIntValue), GatheringContext.InteractionType.UI), null);
            this.selectedPage.onNext(Integer.valueOf(iIntValue));
            return;
        }
        if (viewAction instanceof ViewAction.OpenDestination) {
            LegalDestination destination = ((ViewAction.OpenDestination) viewAction).destination;
            // A link tap only becomes a NavigateTo event; the fragment turns the destination into
            // a URL.
            this.viewActions.onNext(new ViewEvent.NavigateTo(destination));
            return;
        }
        // ProceedAction is a singleton without its own equals, so this comparison is by identity
        // with INSTANCE.
        if (viewAction.equals(ViewAction.ProceedAction.INSTANCE)) {
            this.analytics.track(EnabledGoogleMapsSetting.ENABLED, null);
            DispatchingCallback enableCallback = new DispatchingCallback(7, this);
            // CompletableFromAction runs enableCallback when subscribed, on the subscribing thread
            // because no scheduler is applied; the observer's completion action is CallbackAdapter
            // built around closeActionHandler.
            io.reactivex.Completable completable = new io.reactivex.internal.operators.completable.CompletableFromAction(enableCallback);
            CloseActionHandler closeActionHandler = new CloseActionHandler(this);
            CallbackAdapter onComplete = new CallbackAdapter(23, closeActionHandler);
            io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(onComplete);
            completable.subscribe(observer);
            // Added so that onCleared can dispose it; because the action runs synchronously inside
            // subscribe, it has usually completed by this point.
            RxUtils.addDisposable(this.disposables, observer);
        }
    }

    @Override
    public final void onCleared() {
        // dispose() rather than clear(), because the view model is finished and nothing should be
        // added afterwards.
        this.disposables.dispose();
        super.onCleared();
    }
}
