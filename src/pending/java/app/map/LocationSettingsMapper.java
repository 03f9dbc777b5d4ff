package app.map;

import app.lambdas.DispatchLambda;
import app.location.LocationSettingsState;
import app.location.LocationState;
import app.permission.MapEvent;
import com.selratia.base.files.downloader.RemovalRequest;
import com.selratia.base.ui.map.representation.MapViewModel;

import java.util.List;

/**
 * Lambda object whose behaviour is chosen by id: any non-zero id builds a settings/camera stream
 * from the presenter's model, zero dispatches a list through the presenter.
 */
public final class LocationSettingsMapper extends fv.l_2 implements ev.l_2 {
    public final int id;
    public final bx.m_2 source;
    public final MapPresenter owner;

    public LocationSettingsMapper(final bx.m_2 source, final MapPresenter owner, final int id) {
        this.id = id;
        this.source = source;
        this.owner = owner;
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        // Every non-zero id takes this branch, so p1 must then be a MapEvent; with id 0 it must be
        // a List.
        if (this.id != 0) {
            MapEvent mapEvent1 = (MapEvent) p1;
            final MapViewModel model1 = this.owner.model;
            final bx.m_2<LocationSettingsState> observeFiltersState = model1.observeFiltersState();
            final bx.m_2<LocationState> observeCameraState = model1.observeCameraState();
            final bx.m_2 observable = this.source;
            fv.k_2.f(observeFiltersState, "settingsCheck");
            fv.k_2.f(observeCameraState, "location");
            // LATEST backpressure keeps only the newest pending item when the consumer lags.
            return bx.m_2.k(new RemovalRequest(observeCameraState, observable, observeFiltersState, 10), bx.k_2.a_2.LATEST);
        }

        DispatchLambda dispatchLambda = new DispatchLambda(2, this.owner, (List) p1);
        RxFunctionWrapper rxFunctionWrapper = new RxFunctionWrapper(dispatchLambda, 0);
        return this.source.N(rxFunctionWrapper);
    }
}
