/*
 * Supplies QuameLixActivity injectors, each a new QuameLixActivityComponent bound to the shared
 * application component and one activity.
 */
package com.selratia.base;

import com.selratia.base.quamelix.mvp.QuameLixActivity;

import app.injection.QuameLixActivityInjector;

import java.util.Objects;

/**
 * Creates the injector for QuameLixActivity, binding the app component to the given
 * instance.
 */
public final class QuameLixActivityInjectorFactory implements QuameLixActivityInjector {
    public final ApplicationComponentImpl appComponent;

    public QuameLixActivityInjectorFactory(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override // app.injection.QuameLixActivityInjector
    public final dagger.android.AndroidInjector create(QuameLixActivity obj) {
        QuameLixActivity activity = obj;
        Objects.requireNonNull(activity);
        return new QuameLixActivityComponent(this.appComponent, activity);
    }
}
