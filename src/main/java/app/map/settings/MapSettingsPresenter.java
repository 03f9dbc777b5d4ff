/*
 * Holds the map settings view, model, router, schedulers and current state for a settings screen,
 * and owns one CompositeSubscription for collecting Rx subscriptions.
 */
package app.map.settings;

import com.selratia.base.ui.map.settings.presenter.PresenterState;

import kotlin.jvm.internal.Intrinsics;

import app.maps.consent2.ConsentLifecycle;
import mapsettings.MapSettingsContract;
import mapsettings.MapSettingsView2;
import app.reactive.RxSchedulers;

public final class MapSettingsPresenter {
    public final rx.subscriptions.CompositeSubscription disposables;
    public final MapSettingsContract model;
    /**
     * The only non-final field, so the current state can be replaced after construction.
     */
    public PresenterState state;
    public final MapSettingsView2 view;
    public final RxSchedulers eventBus;
    public final ConsentLifecycle router;

    public MapSettingsPresenter(PresenterState state, ConsentLifecycle router, MapSettingsView2 view, MapSettingsContract model, RxSchedulers eventBus) {
        // Only view and model are null-checked; state, router and eventBus may arrive null.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(model, "model");
        this.state = state;
        this.router = router;
        this.view = view;
        this.model = model;
        this.eventBus = eventBus;
        this.disposables = new rx.subscriptions.CompositeSubscription();
    }


}
