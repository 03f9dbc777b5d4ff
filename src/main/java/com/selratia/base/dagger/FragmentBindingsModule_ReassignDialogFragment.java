/*
 * Declares one abstract method from a FeatureInjectorBuilder to an AndroidInjector.Factory, paired
 * by name with reassignDialogFragment; the private constructor blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.FeatureInjectorBuilder;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_ReassignDialogFragment {
  private FragmentBindingsModule_ReassignDialogFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeatureInjectorBuilder builder);
}
