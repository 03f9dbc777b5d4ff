/*
 * Fragment showing an empty state for location permission that forwards permission request results
 * to the shared LocationPermissionsHandler. onCreate takes its collaborators from the activity
 * component. onStart hides the floating actions and subscribes a chain in which each Unit on
 * resultsSubject starts a permission request, and each MapEvent it yields is pushed to the
 * handler's subject. onStop clears that subscription, so requests only flow while the fragment is
 * started.
 */
package app.working.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.Subscription;

import agenda.map.RuntimePermissionsProvider;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;

import app.permission.MapEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.hilt2.ClickHandler;


import rx.subscriptions.CompositeSubscription;

import fab.ActionsPresenter;

import kotlin.Unit;

import rx.internal.operators.OperatorAsObservable;

import app.reactive.RxUtils;

/**
 * These fields stay null until onCreate; the methods that use them throw an uninitialized-property
 * error if they are read earlier.
 */
public final class LocationPermissionFragment extends Fragment {
    public ActionsPresenter fabManager;
    public RuntimePermissionsProvider locationPermissionProcessor;
    public LocationPermissionsHandler locationPermissionsHandler;

    /**
     * A PublishSubject replays nothing, so a value pushed while no subscription exists, for
     * example before onStart or after onStop, is lost. This class never feeds the subject itself.
     */
    public final rx.subjects.PublishSubject<Unit> resultsSubject = rx.subjects.PublishSubject.create();

    /**
     * Collects the onStart subscription so onStop can drop it.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must already be attached when onCreate runs, because the component is
        // looked up from it.
        ActivityComponentImpl daggerActivityComponent = BaseApplication.activityComponent(getActivity());
        this.locationPermissionProcessor = daggerActivityComponent.fragmentActivityHelper();
        this.locationPermissionsHandler = daggerActivityComponent.appComponent.locationPermissionsHandlerProvider.get();
        this.fabManager = daggerActivityComponent.activityHelper();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(com.selratia.base.R.layout.fragment_location_field_empty_state, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ActionsPresenter actionsPresenter = this.fabManager;
        // Mirrors a Kotlin lateinit check: this throws if onStart runs before onCreate has set the
        // field.
        if (actionsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabManager");
            throw null;
        }
        actionsPresenter.hideAll();
        OperatorAsObservable<Object> operator = OperatorAsObservable.instance();
        // asObservable hides the subject's identity, so nothing downstream can cast back and push
        // values into it.
        Observable obsInternal = this.resultsSubject.lift(operator);
        final class RequestPermission extends Lambda implements Function1 {
            public RequestPermission() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                Unit unit = (Unit) p0;
                RuntimePermissionsProvider processor = LocationPermissionFragment.this.locationPermissionProcessor;
                if (processor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationPermissionProcessor");
                    throw null;
                }
                // The request stream comes from RuntimePermissionsProvider; its events are the
                // MapEvents handled below.
                return processor.request();
            }
        }
        RequestPermission requestPermission = new RequestPermission();
        // switchMap unsubscribes from a pending request when a newer trigger arrives, so only the
        // most recent request delivers results.
        Observable observableN = obsInternal.switchMap(requestPermission::invoke);
        final class ForwardPermissionResult extends Lambda implements Function1 {
            public ForwardPermissionResult() {
                super(1);
            }

            @Override
            public final Object invoke(Object p0) {
                MapEvent event = (MapEvent) p0;
                LocationPermissionsHandler handler = LocationPermissionFragment.this.locationPermissionsHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationPermissionsHandler");
                    throw null;
                }
                // A null event throws here instead of being published to the handler.
                Intrinsics.checkNotNull(event);
                // The result is pushed into the handler's subject, so every subscriber to
                // LocationPermissionsHandler receives it.
                handler.resultsSubject.onNext(event);
                return Unit.INSTANCE;
            }
        }
        ForwardPermissionResult forwardPermissionResult = new ForwardPermissionResult();
        Subscription subscription = observableN.subscribe(forwardPermissionResult::invoke);
        // The subscription is added to the composite so it is released in onStop; each onStart
        // adds a new one.
        RxUtils.addSubscription(this.subscriptions, subscription);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear, unlike unsubscribe, leaves the composite usable, so the next onStart can add a
        // new subscription.
        this.subscriptions.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is a ClickHandler built with this fragment and attached to the
        // enable-location button.
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) view.findViewById(com.selratia.base.R.id.enable_location_button)).setOnClickListener(new ClickHandler(20, this));
    }
}
