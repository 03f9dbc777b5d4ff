/*
 * Represents the activity-retained scope beneath ApplicationComponentImpl. It creates activity
 * component builders and supplies one ActivityRetainedLifecycle, which a factory makes on first
 * request and which is reused after that because its provider is wrapped in
 * dagger.internal.DoubleCheck.
 */
package com.selratia.base;

public final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
    /**
     * self always equals this, and activityComponentBuilder passes it on as the parent of each
     * activity component.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> activityRetainedProvider;
    public final ApplicationComponentImpl component;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
        this.activityRetainedProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedComponentProvider<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a new builder tied to this retained component and the shared application
        // component, and the builder is not cached.
        return new ActivityComponentBuilder(component, self);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedComponent() {
        return this.activityRetainedProvider.get();
    }

    public static final class ActivityRetainedComponentProvider<T>
            implements dagger.internal.Provider<T> {
        @Override
        public final T get() {
            // Unchecked cast: callers must ask for T as dagger.hilt.android.ActivityRetainedLifecycle, which is the only type this
            // provider is read as.
            return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
    }

}
