/*
 * On each trigger, calls request() on the use case's RuntimePermissionsProvider and continues into
 * LocationPermissionHandler with the same distance limit, loaded visit data and use case. The Unit
 * input only marks that a new attempt was asked for; its value is never read.
 */
package app.visits.geo;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationRequestMapper extends Lambda implements Function1 {

    public final LocationVerificationUseCase useCase;

    public final MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded loadedData;

    public final int maxDistanceMeters;

    public LocationRequestMapper(int maxDistanceMeters, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded loaded, LocationVerificationUseCase locationVerificationUseCase) {
        super(1);
        this.useCase = locationVerificationUseCase;
        this.loadedData = loaded;
        this.maxDistanceMeters = maxDistanceMeters;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = (Unit) o;
        // flatMap lets each trigger pass on every state emitted by the permission flow.
        return this.useCase.requestTrigger.request().flatMap(new RunnableAdapter(new LocationPermissionHandler(this.maxDistanceMeters, this.loadedData, this.useCase), 5));
    }
}
