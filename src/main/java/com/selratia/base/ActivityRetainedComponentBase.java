/*
 * Abstract Hilt component base that combines the activity-component builder entry point, the
 * retained-lifecycle entry point and the GeneratedComponent marker; its nested
 * ActivityRetainedEntryPoint only extends ActivityRetainedComponentBuilder.
 */
package com.selratia.base;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedComponentBase implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public interface ActivityRetainedEntryPoint extends ActivityRetainedComponentBuilder {

    }
}
