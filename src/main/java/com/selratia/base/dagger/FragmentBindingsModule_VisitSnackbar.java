/*
 * Declares one abstract method from a ReceiverInjectorBuilder to an AndroidInjector.Factory,
 * paired by name with visitSnackbar; the private constructor blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.ReceiverInjectorBuilder;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_VisitSnackbar {
  private FragmentBindingsModule_VisitSnackbar() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReceiverInjectorBuilder builder);
}
