/*
 * Declares one abstract method from a WorkingActivityInjector to an AndroidInjector.Factory,
 * paired by name with workingActivity; the private constructor blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.WorkingActivityInjector;
import dagger.android.AndroidInjector;

public abstract class ActivityBindingsModule_WorkingActivity {
  private ActivityBindingsModule_WorkingActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WorkingActivityInjector builder);
}
