/*
 * Runs as a no-argument callback that publishes the map's current visible area to the fragment's
 * visibleAreaSubject and then stores the camera position under the default camera identifier.
 */
package agenda.map;

import com.selratia.base.ui.appointments.map.AgendaMapFragment;
import com.selratia.base.ui.map.representation.model.MapCameraPersister;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.map2.GoogleMapWrapper;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPositionUpdater extends Lambda implements Function0 {
    public final GoogleMapWrapper map;
    public final AgendaMapFragment fragment;

    public CameraPositionUpdater(AgendaMapFragment agendaMapFragment, GoogleMapWrapper googleMapWrapper) {
        super(0);
        this.fragment = agendaMapFragment;
        this.map = googleMapWrapper;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        AgendaMapFragment agendaMapFragment = this.fragment;
        GoogleMapWrapper googleMapWrapper = this.map;
        // The visible area is emitted first, so subscribers are updated even when the persister
        // check below then throws.
        agendaMapFragment.visibleAreaSubject.onNext(AgendaMapFragment.getVisibleAreaData(googleMapWrapper));
        MapCameraPersister mapCameraPersister = agendaMapFragment.cameraPositionProvider;
        if (mapCameraPersister != null) {
            mapCameraPersister.saveCameraPosition(MapCameraPersister.CameraIdentifier.DefaultCamera.INSTANCE, googleMapWrapper.getCameraPosition());
            return Unit.INSTANCE;
        }
        // cameraPositionProvider is handled as a late-initialised property: while it is null,
        // UninitializedPropertyAccessException is thrown instead of saving.
        Intrinsics.throwUninitializedPropertyAccessException("cameraPositionProvider");
        throw null;
    }
}
