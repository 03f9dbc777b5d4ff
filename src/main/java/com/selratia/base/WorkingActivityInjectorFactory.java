/*
 * Creates a new injector for each WorkingActivity, bound to the application component and that
 * activity.
 */
package com.selratia.base;

import com.selratia.base.ui.working.view.WorkingActivity;

import dagger.android.AndroidInjector;
import app.injection.WorkingActivityInjector;

public final class WorkingActivityInjectorFactory implements WorkingActivityInjector {
    public final ApplicationComponentImpl component;

    public WorkingActivityInjectorFactory(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override // app.injection.WorkingActivityInjector
    public final AndroidInjector create(WorkingActivity obj) {
        WorkingActivity workingActivity = obj;
        // getClass works as a null check: a null activity throws NullPointerException here instead
        // of reaching the injector.
        workingActivity.getClass();
        // The fully qualified name is needed because the imported interface this class implements
        // has the same simple name as the class being created.
        return new com.selratia.base.WorkingActivityInjector(this.component, workingActivity);
    }
}
