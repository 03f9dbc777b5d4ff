/*
 * Supplies the injector for a ReassignDialogFragment by building a ListActivityInjector over the
 * application component it was given at construction.
 */
package com.selratia.base;

import app.appointments.ui.ReassignDialogFragment;
import dagger.android.AndroidInjector;
import app.injection.FeatureInjectorBuilder;

/**
 * Builds the reassign dialog's injector. The argument has to be a ReassignDialogFragment.
 */
public final class ActivityInjectorFactory implements FeatureInjectorBuilder {
    public final ApplicationComponentImpl component;

    public ActivityInjectorFactory(ApplicationComponentImpl applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(ReassignDialogFragment o) {
        // Only checks the fragment for null (a null argument throws NullPointerException); the
        // fragment is not passed on, so the injector depends on the component alone.
        o.getClass();
        return new ListActivityInjector(component);
    }
}
