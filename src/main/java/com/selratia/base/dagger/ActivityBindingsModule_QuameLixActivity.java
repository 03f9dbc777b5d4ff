package com.selratia.base.dagger;

import app.injection.QuameLixActivityInjector;
import dagger.android.AndroidInjector;

/**
 * Declares the injector factory for QuameLixActivity; the private constructor keeps this
 * binding holder from being instantiated.
 */
public abstract class ActivityBindingsModule_QuameLixActivity {
  private ActivityBindingsModule_QuameLixActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QuameLixActivityInjector builder);
}
