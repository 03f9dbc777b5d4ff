/*
 * Declares an abstract Hilt component type that joins several injector and listener interfaces
 * under one class, with a nested Builder tied to Hilt's service component builder.
 */
package com.selratia.base;

import com.selratia.base.maps.services.AppointmentGeolocationInjector;
import evvato.QuameLixServiceListener;
import dagger.hilt.internal.GeneratedComponent;
import telephony.integration.BatchImportListener;
import app.telephony.InitialScanServiceInjector;

public abstract class AppComponentBase implements QuameLixServiceListener, AppointmentGeolocationInjector, InitialScanServiceInjector, BatchImportListener, GeneratedComponent {

    public interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {}

    /** A binding that the component hands out (see ActivityLifecycleComponent). */
    public interface Binding {}
}
