/*
 * Emits MapTrackingState.Disabled on the presenter's userActions stream whenever
 * MapCardPresenter.onDirectionsClicked runs.
 */
package map.card;

import kotlin.jvm.internal.Lambda;
import app.geo.map.MapTrackingState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class HideClickAction extends Lambda implements Function1 {

    public final MapCardPresenter presenter;

    public HideClickAction(MapCardPresenter mapCardPresenter) {
        super(1);
        this.presenter = mapCardPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be Unit; any other non-null value fails this cast.
        Unit unit = (Unit) obj;
        this.presenter.userActions.onNext(MapTrackingState.Disabled.INSTANCE);
        return Unit.INSTANCE;
    }
}
