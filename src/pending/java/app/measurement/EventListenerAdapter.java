/*
 * Adapts EventListener2 calls onto a t0_2 listener. Each onEvent passes its four arguments
 * unchanged to listener.D, and a RemoteException from that call is logged as a warning instead of
 * propagating.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerAdapter implements EventListener2 {
    public final com.google.android.gms.internal.measurement.t0_2 listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerAdapter(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.t0_2 listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long time, Bundle bundle, String str, String str2) {
        try {
            this.listener.D(time, bundle, str, str2);
        } catch (RemoteException e) {
            // When the service's a field is null, the exception is dropped without any log.
            AppMeasurementImpl appMeasurementImpl = this.service.a;
            if (appMeasurementImpl != null) {
                AnalyticsLogger logger = appMeasurementImpl.logger;
                AppMeasurementImpl.checkInitialized(logger);
                logger.warning.logWithArg(e, "Event listener threw exception");
            }
        }
    }
}
