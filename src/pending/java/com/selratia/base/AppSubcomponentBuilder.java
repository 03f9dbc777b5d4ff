package com.selratia.base;

/**
 * Holds the application component for building subcomponents.
 */
public final class AppSubcomponentBuilder implements AppSubcomponent.Builder {
    public final ApplicationComponentImpl appComponent;

    public AppSubcomponentBuilder(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
