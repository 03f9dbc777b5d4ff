package com.selratia.base;

import com.selratia.base.dagger.ServiceModule;
import app.injection.ApplicationComponent;

/**
 * Service scoped component holding ServiceModule; its app-wide bindings come through appComponent.
 */
public final class ServiceComponentImpl implements ApplicationComponent {
    public final ApplicationComponentImpl appComponent;

    public final ServiceComponentImpl self = this;

    public final ServiceModule serviceModule;
    public ServiceComponentImpl(ApplicationComponentImpl appComponentImpl, ServiceModule serviceModuleParam) {
        this.appComponent = appComponentImpl;
        this.serviceModule = serviceModuleParam;
    }
}
