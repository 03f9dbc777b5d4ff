/*
 * Shows the calls-and-text settings screen with three toggles, each bound to a
 * CallsTextSettingsListener with its own code. In onStart it runs a refresh action on the
 * secondary scheduler. It also combines four state flows into a state delivered to listener code 0
 * on the cache scheduler. Each toggle subject is piped through filterOutEnable to its action, and
 * a one-shot callable whose true result reaches listener code 1 runs as well. A
 * PermissionStateTracker stage is saved to and restored from the instance-state bundle. All
 * subscriptions live in one CompositeDisposable cleared in onStop.
 */
package com.selratia.base.ui.settings.callsandtext;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.os.Bundle;
import android.view.View;

import app.permissions.callsandtext.CallsAndTextLambdas;

import telephony.overlay.CallLoggingPreferences;
import telephony.overlay.CallLoggingToggleAction;
import telephony.overlay.CallOverlayPermissionView;
import telephony.overlay.CallOverlaySettingsData;
import telephony.overlay.CallOverlayToggleAction;
import telephony.overlay.CallsAndTextBaseFragment;
import telephony.overlay.CallsAndTextSettingsData;
import telephony.overlay.PermissionStateHost;
import telephony.overlay.PermissionStateTracker;
import telephony.overlay.CallsTextSettingsListener;
import telephony.overlay.TelephonyActionHandler;
import telephony.overlay.TelephonyIntegrationPresenter;

import com.selratia.base.R;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.telephony.TelephonyOptInStore;

import app.dispatch2.DispatchingCallable;

import permissions.PermissionType;

import kotlin.jvm.internal.Intrinsics;

import app.settings.state.SettingsStateFunction;

import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import app.settings.state.SettingsLoadingView;

public final class CallsAndTextSettingsFragment extends CallsAndTextBaseFragment {
    public DataSourceProvider schedulers;
    public CallsAndTextSettingsData callLoggingSettingsChangesProcessor;
    public CallOverlaySettingsData callOverlaySettingsChangesProcessor;
    public TelephonyIntegrationPresenter telephonyIntegrationSettingsChangesProcessor;
    public SettingsLoadingView viewHelper;
    /**
     * Read through getAnalytics, which throws instead of returning null when this was never
     * assigned.
     */
    public PermissionStateTracker analytics;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Each of the three toggle subjects is a PublishSubject, so values sent while unsubscribed
     * (after onStop) are lost.
     */
    public final io.reactivex.subjects.PublishSubject<Boolean> callOverlayChanges = io.reactivex.subjects.PublishSubject.create();

    public final io.reactivex.subjects.PublishSubject<Boolean> callLoggingChanges = io.reactivex.subjects.PublishSubject.create();

    public final io.reactivex.subjects.PublishSubject<Boolean> telephonyIntegrationChanges = io.reactivex.subjects.PublishSubject.create();
    public InversePermissionSource model;

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.settings_calls_and_text, str);
        // Codes 2, 3 and 4 route the three toggles; codes 0 and 1 are used in onStart for the
        // combined state and the one-shot result.
        findPreference("call_overlay").setOnPreferenceChangeListener(new CallsTextSettingsListener(this, 2));
        findPreference("call_logging").setOnPreferenceChangeListener(new CallsTextSettingsListener(this, 3));
        findPreference("telephony_integration_opted_in").setOnPreferenceChangeListener(new CallsTextSettingsListener(this, 4));
    }

    /**
     * Kotlin-style lateinit accessor: returns the field or throws
     * UninitializedPropertyAccessException naming "analytics".
     */
    public final PermissionStateTracker getAnalytics() {
        PermissionStateTracker permissionStateTracker = this.analytics;
        if (permissionStateTracker != null) {
            return permissionStateTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        throw null;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireActivity().setTitle(R.string.settings_calls_and_text);
        // Restores the stage written by onSaveInstanceState. A missing nested bundle leaves the
        // tracker as is, a null name clears it, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        if (bundle != null) {
            Bundle savedAnalytics = bundle.getBundle("state_analytics");
            if (savedAnalytics != null) {
                String string = savedAnalytics.getString("revoked_permissions_flow_stage");
                getAnalytics().currentState = string != null ? PermissionStateHost.PermissionState.valueOf(string) : null;
            }
        }
        // Runs after the restore, so the transition sees the restored stage. It also runs again on
        // every recreation.
        getAnalytics().transitionState(PermissionStateHost.PermissionState.FEATURE_DISABLED_DUE_TO_REVOKED_PERMISSIONS, PermissionStateHost.PermissionState.SETTINGS_ENTERED);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        PermissionStateTracker analytics = getAnalytics();
        Bundle bundle = new Bundle();
        // A null stage is stored as a null string, which the restore in onActivityCreated turns
        // back into null. For example, SETTINGS_ENTERED round-trips as the string
        // "SETTINGS_ENTERED".
        PermissionStateHost.PermissionState stage = analytics.currentState;
        bundle.putString("revoked_permissions_flow_stage", stage != null ? stage.name() : null);
        outState.putBundle("state_analytics", bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        InversePermissionSource inversePermissionSource = this.model;
        if (inversePermissionSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // CompletableFromAction runs the lambda only when subscribed, and subscribeOn moves that
        // run onto the secondary scheduler.
        io.reactivex.Completable refreshCompletable = new io.reactivex.internal.operators.completable.CompletableFromAction(new CallsAndTextLambdas(3, inversePermissionSource));
        DataSourceProvider dataSourceProvider = this.schedulers;
        if (dataSourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        io.reactivex.internal.observers.CallbackCompletableObserver refreshSubscription = RxUtils.subscribeCompletable(refreshCompletable.subscribeOn(dataSourceProvider.getSecondary()));
        RxUtils.addDisposable(this.disposables, refreshSubscription);
        InversePermissionSource inversePermissionSource2 = this.model;
        if (inversePermissionSource2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // The model's second, third and fourth slots are cast to their concrete types. A mismatch
        // throws ClassCastException before anything is combined.
        CallOverlayPermissionView callOverlayPermissionView = (CallOverlayPermissionView) inversePermissionSource2.second;
        // These two flows come already distinct-filtered from the view, while the two preference
        // flows below get the same filtering here.
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged overlayEnabledFlow = callOverlayPermissionView.getCallLoggingState();
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged overlayPermissionFlow = callOverlayPermissionView.getCallOverlayState();
        io.reactivex.Flowable callLoggingSource = RxJavaInterop.toV2Flowable(((CallLoggingPreferences) inversePermissionSource2.third).prefs.observeValue());
        io.reactivex.functions.Function callback = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.functions.BiPredicate handler = io.reactivex.internal.functions.ObjectHelper.equalsPredicate();
        io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged callLoggingFlow = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(callLoggingSource, callback, handler);
        io.reactivex.Flowable optInSource = RxJavaInterop.toV2Flowable(((TelephonyOptInStore) inversePermissionSource2.fourth).optedIn.observeValue());
        // combineLatest waits until all four sources have emitted once, then emits on any change.
        // Listener code 0 receives each state on the cache scheduler.
        io.reactivex.Flowable combined = io.reactivex.Flowable.combineLatest(overlayEnabledFlow, overlayPermissionFlow, callLoggingFlow, new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(optInSource, callback, handler), new SettingsStateFunction(24));
        Intrinsics.checkNotNullExpressionValue(combined, "combineLatest(...)");
        DataSourceProvider dataSourceProvider2 = this.schedulers;
        if (dataSourceProvider2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        RxUtils.addDisposable(this.disposables, ObservableExtensionsKt.subscribeTo(combined.observeOn(dataSourceProvider2.getCache(), false, io.reactivex.Flowable.bufferSize()), new CallsTextSettingsListener(this, 0)));
        CallOverlaySettingsData callOverlaySettingsData = this.callOverlaySettingsChangesProcessor;
        if (callOverlaySettingsData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callOverlaySettingsChangesProcessor");
            throw null;
        }
        io.reactivex.BackpressureStrategy latest = io.reactivex.BackpressureStrategy.LATEST;
        // LATEST backpressure keeps only the newest pending toggle value when the consumer lags.
        rx.Observable overlayChanges = RxUtils.toObservableWithStrategy(this.callOverlayChanges, latest);
        // filterOutEnable is applied to each toggle stream with that toggle's own
        // PermissionType.
        rx.Observable filteredOverlayChanges = callOverlaySettingsData.permissionsManager.filterOutEnable(overlayChanges, PermissionType.CALL_OVERLAY);
        CallOverlayToggleAction callOverlayToggleAction = new CallOverlayToggleAction(callOverlaySettingsData, this);
        rx.Subscription overlaySubscription = filteredOverlayChanges.subscribe(new CallsAndTextLambdas(2, callOverlayToggleAction));
        RxUtils.addDisposable(this.disposables, RxJavaInterop.toV2Disposable(overlaySubscription));
        CallsAndTextSettingsData callsAndTextSettingsData = this.callLoggingSettingsChangesProcessor;
        if (callsAndTextSettingsData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callLoggingSettingsChangesProcessor");
            throw null;
        }
        rx.Observable loggingChanges = RxUtils.toObservableWithStrategy(this.callLoggingChanges, latest);
        // Fetched before filtering, so an unassigned tracker fails here; only the call-logging
        // action receives it.
        PermissionStateTracker analytics = getAnalytics();
        rx.Observable filteredLoggingChanges = callsAndTextSettingsData.permissionsManager.filterOutEnable(loggingChanges, PermissionType.CALL_LOGGING);
        CallLoggingToggleAction callLoggingToggleAction = new CallLoggingToggleAction(callsAndTextSettingsData, this, analytics);
        rx.Subscription loggingSubscription = filteredLoggingChanges.subscribe(new CallsAndTextLambdas(1, callLoggingToggleAction));
        RxUtils.addDisposable(this.disposables, RxJavaInterop.toV2Disposable(loggingSubscription));
        TelephonyIntegrationPresenter telephonyIntegrationPresenter = this.telephonyIntegrationSettingsChangesProcessor;
        if (telephonyIntegrationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("telephonyIntegrationSettingsChangesProcessor");
            throw null;
        }
        rx.Observable telephonyChanges = RxUtils.toObservableWithStrategy(this.telephonyIntegrationChanges, latest);
        rx.Observable filteredTelephonyChanges = telephonyIntegrationPresenter.permissionsManager.filterOutEnable(telephonyChanges, PermissionType.TELEPHONY_INTEGRATION);
        TelephonyActionHandler telephonyActionHandler = new TelephonyActionHandler(telephonyIntegrationPresenter, this);
        rx.Subscription telephonySubscription = filteredTelephonyChanges.subscribe(new CallsAndTextLambdas(5, telephonyActionHandler));
        RxUtils.addDisposable(this.disposables, RxJavaInterop.toV2Disposable(telephonySubscription));
        DispatchingCallable dispatchingCallable = new DispatchingCallable(8, this);
        // SingleFromCallable runs DispatchingCallable on subscription. The filter built around
        // BooleanIdentity lets a true result through and turns false into an empty completion.
        io.reactivex.internal.operators.single.SingleFromCallable callableSource = new io.reactivex.internal.operators.single.SingleFromCallable(dispatchingCallable);
        CallsAndTextLambdas identityMapper = new CallsAndTextLambdas(4, BooleanIdentity.INSTANCE);
        io.reactivex.internal.operators.maybe.MaybeFilterSingle mappedSource = new io.reactivex.internal.operators.maybe.MaybeFilterSingle<>(callableSource, identityMapper);
        DataSourceProvider dataSourceProvider3 = this.schedulers;
        if (dataSourceProvider3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        io.reactivex.Scheduler computationScheduler = dataSourceProvider3.getPrimary();
        // The callable runs on the primary scheduler; the result is then handed to the cache
        // scheduler below.
        io.reactivex.internal.operators.maybe.MaybeSubscribeOn subscribeOnOperator = new io.reactivex.internal.operators.maybe.MaybeSubscribeOn<>(mappedSource, computationScheduler);
        DataSourceProvider dataSourceProvider4 = this.schedulers;
        if (dataSourceProvider4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        io.reactivex.Scheduler mainScheduler = dataSourceProvider4.getCache();
        // Fails with "scheduler is null" right away rather than at subscription time.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        io.reactivex.Maybe observeOnOperator = new io.reactivex.internal.operators.maybe.MaybeObserveOn<>(subscribeOnOperator, mainScheduler);
        CallsTextSettingsListener settingsCallbacks = new CallsTextSettingsListener(this, 1);
        RxUtils rxUtils = RxUtils.INSTANCE;
        // Success goes to listener code 1 and errors go to RxUtils.INSTANCE. An empty completion,
        // from a false result, triggers nothing.
        io.reactivex.internal.operators.maybe.MaybeCallbackObserver callbackObserver = new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(settingsCallbacks, rxUtils, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        observeOnOperator.subscribe(callbackObserver);
        // The callback observer is itself the disposable, so clearing in onStop cancels a callable
        // still pending.
        RxUtils.addDisposable(this.disposables, callbackObserver);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Disposes all subscriptions from onStart, including the refresh and the one-shot
        // callable.
        this.disposables.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The loading helper wraps the newly created view and starts in its loading state.
        SettingsLoadingView settingsLoadingView = new SettingsLoadingView(view);
        this.viewHelper = settingsLoadingView;
        settingsLoadingView.setLoading(true);
    }
}
