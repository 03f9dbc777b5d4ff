package com.selratia.base;

/**
 * Retained component that hands activity-level builders this same instance as their parent, so
 * activity components created from it share its retained bindings.
 */
public final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
    public final ActivityRetainedComponentImpl self = this;
    public final bt.c_2<ws.a_2> activityRetainedProvider;
    public final ApplicationComponentImpl component;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
        // The provider is built once here; getActivityRetainedComponent always reads through this
        // field.
        this.activityRetainedProvider = bt.a_2.b(new ActivityRetainedComponentProvider<>());
    }

    @Override
    public final ActivityComponentBuilderImpl activityComponentBuilder() {
        // Passes self rather than a new component, so every activity builder is tied to this
        // retained scope.
        return new ActivityComponentBuilderImpl(component, self);
    }

    @Override
    public final ws.a_2 getActivityRetainedComponent() {
        return this.activityRetainedProvider.get();
    }

    public static final class ActivityRetainedComponentProvider<T>
            implements bt.c_2<T> {
        @Override
        public final T get() {
            // Unchecked cast: callers must ask for T as ws.a_2, which is the only type this
            // provider is read as.
            return (T) dagger.hilt.android.internal.managers.c_2.a();
        }
    }

}
