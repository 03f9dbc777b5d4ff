/*
 * Declares one abstract method from a HorizontalLeadCardFragmentSubcomponentBuilder to an
 * AndroidInjector.Factory, paired by name with horizontalLeadCardFragment; the private constructor
 * blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.HorizontalLeadCardFragmentSubcomponentBuilder;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_HorizontalLeadCardFragment {
  private FragmentBindingsModule_HorizontalLeadCardFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HorizontalLeadCardFragmentSubcomponentBuilder builder);
}
