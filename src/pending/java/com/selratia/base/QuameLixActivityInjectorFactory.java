package com.selratia.base;

import com.selratia.base.quamelix.mvp.QuameLixActivity;

import injection.InjectorFactory;

import java.util.Objects;

/**
 * Creates the injector for QuameLixActivity, binding the app component to the given
 * instance.
 */
public final class QuameLixActivityInjectorFactory implements InjectorFactory {
    public final ApplicationComponentImpl appComponent;

    public QuameLixActivityInjectorFactory(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override // injection.InjectorFactory
    public final dagger.android.AndroidInjector create(Object obj) {
        // The cast throws ClassCastException for any other type, and requireNonNull rejects null
        // before the injector is built.
        QuameLixActivity activity = (QuameLixActivity) obj;
        Objects.requireNonNull(activity);
        return new androidx.appcompat.widget.h_2(this.appComponent, activity);
    }
}
