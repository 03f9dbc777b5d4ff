/*
 * Declares one abstract method from a HorizontalContactCardFragmentInjector to an
 * AndroidInjector.Factory, paired by name with horizontalContactCardFragment; the private
 * constructor blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.HorizontalContactCardFragmentInjector;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_HorizontalContactCardFragment {
  private FragmentBindingsModule_HorizontalContactCardFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HorizontalContactCardFragmentInjector builder);
}
