/*
 * Declares one abstract method from an AvailabilityCheckingMapFragmentInjector to an
 * AndroidInjector.Factory, paired by name with availabilityCheckingMapFragment; the private
 * constructor blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.AvailabilityCheckingMapFragmentInjector;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_AvailabilityCheckingMapFragment {
  private FragmentBindingsModule_AvailabilityCheckingMapFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AvailabilityCheckingMapFragmentInjector builder);
}
