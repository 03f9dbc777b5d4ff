/*
 * Makes a new SwitchMembersInjector over the application component for each LogActivityFragment it
 * receives.
 */
package com.selratia.base;

import activitylog.gathering.LogActivityFragment;
import dagger.android.AndroidInjector;
import app.injection.ReceiverInjectorBuilder;

public final class ProvidedInjectorFactory implements ReceiverInjectorBuilder {
    public final ApplicationComponentImpl component;

    public ProvidedInjectorFactory(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override // app.injection.ReceiverInjectorBuilder
    public final AndroidInjector create(LogActivityFragment obj) {
        // getClass throws NullPointerException on a null fragment, so a null argument fails before
        // any injector is created.
        obj.getClass();
        return new SwitchMembersInjector(this.component, 6);
    }
}
