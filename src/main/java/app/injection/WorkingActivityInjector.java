/*
 * Declares a Dagger AndroidInjector.Factory that builds injectors for WorkingActivity instances.
 */
package app.injection;

import com.selratia.base.ui.working.view.WorkingActivity;

public interface WorkingActivityInjector extends dagger.android.AndroidInjector.Factory<WorkingActivity> {}
