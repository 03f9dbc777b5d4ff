package com.selratia.base;

import activities.BaseMasterDetailActivity;
import dagger.android.AndroidInjector;
import app.injection.FeatureInjectorBuilder;

/**
 * Builds the activity injector. The argument has to be a BaseMasterDetailActivity.
 */
public final class ActivityInjectorFactory implements FeatureInjectorBuilder {
    public final ApplicationComponentImpl component;

    public ActivityInjectorFactory(ApplicationComponentImpl applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        ((BaseMasterDetailActivity) o).getClass();
        return new ListActivityInjector(component);
    }
}
