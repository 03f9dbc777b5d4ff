package com.selratia.base;

import com.selratia.base.ui.working.view.WorkingActivity;

import dagger.android.AndroidInjector;
import injection.ActivityInjectorFactory;

/**
 * Injector factory for WorkingActivity. The returned injector is bound to the specific activity
 * instance passed in.
 */
public final class WorkingActivityInjectorFactory implements ActivityInjectorFactory {
    public final ApplicationComponentImpl component;

    public WorkingActivityInjectorFactory(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override // injection.ActivityInjectorFactory
    public final AndroidInjector createInjector(Object obj) {
        // The cast throws ClassCastException when the argument is not a WorkingActivity, and
        // getClass() throws on null, so a bad argument fails before any injector is built.
        WorkingActivity workingActivity = (WorkingActivity) obj;
        workingActivity.getClass();
        return new WorkingActivityInjector(this.component, workingActivity);
    }
}
