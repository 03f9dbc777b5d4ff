/*
 * Drives the map settings card: createView inflates its layout, bindView binds the widgets and a
 * MapSettingsViewAnimator to that tree and wires the animator's listeners, the event methods
 * expose widget changes as rx Observables, and render writes a MapSettingsViewState back onto the
 * widgets. The event methods and render read ButterKnife-bound fields, so they need a prior
 * bindView and throw while those fields are null. Root touches that no child consumes are pushed
 * into a BehaviorSubject, which layerSubject returns.
 */
package com.selratia.base.ui.map.settings.view;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;
import app.list.filters.DelegatingFunction;
import app.permissions.callsandtext.CallsAndTextLambdas;
import app.permissions.callsandtext.MapSettingsVisibilityAction;
import app.reactive.RxUtils;

import animation.listeners.AnimatorEventSubscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import rx.Observable;
import rx.Subscription;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.model.MapLayerSetting;

import io.reactivex.internal.operators.observable.ObservableMap;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.internal.AnyToUnit;
import io.reactivex.internal.operators.observable.ObservableMap;

import mappers.CardMapper;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import mapsettings.MapSettingsView2;
import mapsettings.MapSettingsViewState;
import mapsettings.MapVisitModeState;

import io.reactivex.BackpressureStrategy;


import rx.subjects.BehaviorSubject;

import rx.subscriptions.CompositeSubscription;

import kotlin.Unit;

public final class MapSettingsView implements MapSettingsView2 {

    @BindView(R.id.map_settings_content)
    public View contentView;

    @BindView(R.id.layer_type_radio_group)
    public RadioGroup layerTypeGroup;
    /**
     * Unbinder.EMPTY makes unbind before any bindView a no-op for this binding; after bindView, a
     * second unbind without rebinding throws.
     */
    public Unbinder unbinder = Unbinder.EMPTY;

    @BindView(R.id.map_settings_button)
    public View settingsButton;

    @BindView(R.id.satellite_view)
    public RadioButton satelliteView;

    @BindView(R.id.standard_view)
    public RadioButton standardView;

    @BindView(R.id.visit_outcome_setting)
    public View visitOutcomesSetting;

    @BindView(R.id.visit_outcomes_switch)
    public SwitchCompat visitOutcomesSwitch;

    /**
     * Gets one Unit per ACTION_DOWN on the root; as a BehaviorSubject it replays the most recent
     * Unit to each new subscriber.
     */
    public final BehaviorSubject<Unit> outsideSettingsCardTouches;
    public final MapSettingsViewAnimator animator;

    public MapSettingsView(MapSettingsViewAnimator animator) {
        this.animator = animator;
        BehaviorSubject<Unit> subject = BehaviorSubject.create();
        this.outsideSettingsCardTouches = subject;
    }

    @OnTouch
    public final boolean rootTouchDispatcher(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only ACTION_DOWN emits, so a gesture counts once; both branches return false, leaving
        // the event unconsumed so the root's own onTouchEvent still runs.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            outsideSettingsCardTouches.onNext(Unit.INSTANCE);
            return false;
        }
        return false;
    }

    /**
     * Does nothing itself, but having a click listener makes the card clickable, so touches on the
     * card stop there and only touches outside it reach rootTouchDispatcher.
     */
    @OnClick
    public final void settingsCardClickConsumer() {
    }

    @Override // mapsettings.MapSettingsView2
    public final Observable<Boolean> visitModeChanges() {
        // checkedChanges emits the switch's current state on subscription and then each change,
        // bridged to an rx Observable that keeps the latest value under backpressure.
        SwitchCompat switchCompat = visitOutcomesSwitch;
        if (switchCompat != null) {
            return RxUtils.toObservableWithStrategy(RxCompoundButton.checkedChanges(switchCompat), BackpressureStrategy.LATEST);
        }
        // throwUninitializedPropertyAccessException always throws; the throw null after it is
        // never reached and only ends the method for Java's return rules.
        Intrinsics.throwUninitializedPropertyAccessException("visitOutcomesSwitch");
        throw null;
    }

    @Override // mapsettings.MapSettingsView2
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // attachToRoot is false: container only supplies layout parameters, and the caller adds
        // the returned view.
        View inflate = inflater.inflate(R.layout.map_setting_view, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override // mapsettings.MapSettingsView2
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The animator is bound to the same tree before its create methods run, since they read
        // its views and throw if unbound; zero start scales make the card grow from and shrink to
        // nothing.
        unbinder = ButterKnife.bind(this, view);
        MapSettingsViewAnimator mapSettingsViewAnimator = animator;
        mapSettingsViewAnimator.unbinder = ButterKnife.bind(mapSettingsViewAnimator, view);
        mapSettingsViewAnimator.createShowAnimation(0.0f, 0.0f);
        mapSettingsViewAnimator.createHideAnimation(0.0f, 0.0f);
        AnimatorSet showAnimator = mapSettingsViewAnimator.showAnimator;
        // Events of the show set become an Observable routed to a MapSettingsVisibilityAction; the
        // hide set gets the same wiring with its own action, and every subscription joins the
        // animator's CompositeSubscription so unbind releases them together.
        AnimatorEventSubscriber showEvents = new AnimatorEventSubscriber(showAnimator, 1);
        Observable showObservable = Observable.unsafeCreate(showEvents);
        MapSettingsVisibilityAction showAction = new MapSettingsVisibilityAction(mapSettingsViewAnimator, 0);
        Subscription showSubscription = showObservable.subscribe(new DelegatingFunction(28, showAction)::callAction);
        CompositeSubscription subscriptions = mapSettingsViewAnimator.subscriptions;
        RxUtils.addSubscription(subscriptions, showSubscription);
        AnimatorSet hideAnimator = mapSettingsViewAnimator.hideAnimator;
        AnimatorEventSubscriber hideEvents = new AnimatorEventSubscriber(hideAnimator, 0);
        Observable hideObservable = Observable.unsafeCreate(hideEvents);
        MapSettingsVisibilityAction hideAction = new MapSettingsVisibilityAction(mapSettingsViewAnimator, 1);
        RxUtils.addSubscription(subscriptions, hideObservable.subscribe(new DelegatingFunction(29, hideAction)::callAction));
        // A third subscription maps each draw of the settings card through CardMapper into another
        // visibility action on the animator.
        RxUtils.addSubscription(subscriptions, RxUtils.toObservableWithStrategy(new ObservableMap<>(RxView.draws(mapSettingsViewAnimator.getSettingsView()), CardMapper.INSTANCE), BackpressureStrategy.LATEST).subscribe(new CallsAndTextLambdas(0, new MapSettingsVisibilityAction(mapSettingsViewAnimator, 2))));
    }

    @Override // mapsettings.MapSettingsView2
    public final void unbind() {
        unbinder.unbind();
        MapSettingsViewAnimator mapSettingsViewAnimator = animator;
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable, so a later bindView
        // can add new subscriptions to the same final field.
        mapSettingsViewAnimator.subscriptions.clear();
        mapSettingsViewAnimator.unbinder.unbind();
    }

    @Override // mapsettings.MapSettingsView2
    public final Observable<Unit> dismissRequests() {
        View view = settingsButton;
        if (view != null) {
            // Each click on the settings button becomes a Unit, keeping only the latest under
            // backpressure.
            return RxUtils.toObservableWithStrategy(new ObservableMap<>(RxView.clicks(view), AnyToUnit.INSTANCE), BackpressureStrategy.LATEST);
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsButton");
        throw null;
    }

    @Override // mapsettings.MapSettingsView2
    public final BehaviorSubject layerSubject() {
        BehaviorSubject<Unit> outsideSettingsCardTouchesSubject = outsideSettingsCardTouches;
        Intrinsics.checkNotNullExpressionValue(outsideSettingsCardTouchesSubject, "outsideSettingsCardTouchesSubject");
        return outsideSettingsCardTouchesSubject;
    }

    @Override // mapsettings.MapSettingsView2
    public final void setVisitModeChecked(boolean checked) {
        MapSettingsViewAnimator mapSettingsViewAnimator = animator;
        AnimatorSet animatorSet = mapSettingsViewAnimator.showAnimator;
        animatorSet.cancel();
        AnimatorSet animatorSet2 = mapSettingsViewAnimator.hideAnimator;
        animatorSet2.start();
        if (checked) {
            return;
        }
        animatorSet2.end();
    }

    @Override // mapsettings.MapSettingsView2
    public final void setVisitModeVisible(boolean visible) {
        MapSettingsViewAnimator mapSettingsViewAnimator = animator;
        AnimatorSet animatorSet = mapSettingsViewAnimator.hideAnimator;
        animatorSet.cancel();
        AnimatorSet animatorSet2 = mapSettingsViewAnimator.showAnimator;
        animatorSet2.start();
        if (visible) {
            return;
        }
        animatorSet2.end();
    }

    @Override // mapsettings.MapSettingsView2
    public final Observable<MapLayerSetting.MapLayerType> layerTypeChanges() {
        RadioGroup radioGroup = layerTypeGroup;
        if (radioGroup != null) {
            // Checked ids pass ValidTalvaVioFilter, which drops the no-selection id, then
            // LayerTypeMapper; for example checking standard_view yields STANDARD, while clearing
            // the group emits nothing.
            return RxUtils.toObservableWithStrategy(RxRadioGroup.checkedChanges(radioGroup), BackpressureStrategy.LATEST).filter(new DelegatingFunction(26, ValidTalvaVioFilter.INSTANCE)).map(new DelegatingFunction(27, LayerTypeMapper.INSTANCE));
        }
        Intrinsics.throwUninitializedPropertyAccessException("layerTypeGroup");
        throw null;
    }

    @Override // mapsettings.MapSettingsView2
    public final void render(MapSettingsViewState mapSettingsViewState) {
        RadioButton radioButton;
        Intrinsics.checkNotNullParameter(mapSettingsViewState, "mapSettingsViewState");
        View view = visitOutcomesSetting;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("visitOutcomesSetting");
            throw null;
        }
        // Only GONE hides the row; every other state shows it.
        view.setVisibility(mapSettingsViewState.visitModeState == MapVisitModeState.GONE ? View.GONE : View.VISIBLE);
        SwitchCompat switchCompat = visitOutcomesSwitch;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("visitOutcomesSwitch");
            throw null;
        }
        // The switch is on only for ON; setChecked notifies the switch's listener when the state
        // changes, so render can emit on visitModeChanges.
        switchCompat.setChecked(mapSettingsViewState.visitModeState == MapVisitModeState.ON);
        // Any layer type other than SATELLITE, null included, selects the standard button.
        if (mapSettingsViewState.layerType == MapLayerSetting.MapLayerType.SATELLITE) {
            radioButton = satelliteView;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteView");
                throw null;
            }
        } else {
            radioButton = standardView;
            if (radioButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("standardView");
                throw null;
            }
        }
        // Checking a button in the RadioGroup unchecks the other one, and the change can surface
        // on layerTypeChanges.
        radioButton.setChecked(true);
    }
}
