/*
 * Provides the activity-retained component's lifecycle through Hilt's lifecycle entry point by
 * forwarding to an abstract getter that a subclass must supply.
 */
package com.selratia.base;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityRetainedComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public abstract ActivityRetainedLifecycle getActivityRetainedComponent();

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Forwards to the abstract getter, so callers receive exactly what the subclass returns,
        // with no caching or checks in between.
        return getActivityRetainedComponent();
    }
}
