/*
 * Holds a reference to the application component as an AppComponentBase.Binding and does nothing
 * else.
 */
package com.selratia.base;

public final class ActivityLifecycleComponent implements AppComponentBase.Binding {

    public final ApplicationComponentImpl appComponent;

    public ActivityLifecycleComponent(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
