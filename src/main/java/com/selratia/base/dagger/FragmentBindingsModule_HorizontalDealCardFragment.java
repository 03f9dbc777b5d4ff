/*
 * Declares one abstract method from a HorizontalDealCardFragmentInjector to an
 * AndroidInjector.Factory, paired by name with horizontalDealCardFragment; the private constructor
 * blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.HorizontalDealCardFragmentInjector;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_HorizontalDealCardFragment {
  private FragmentBindingsModule_HorizontalDealCardFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HorizontalDealCardFragmentInjector builder);
}
