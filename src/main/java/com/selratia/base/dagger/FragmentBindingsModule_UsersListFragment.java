/*
 * Declares one abstract method from a ServiceInjectorBuilder to an AndroidInjector.Factory, paired
 * by name with usersListFragment; the private constructor blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.ServiceInjectorBuilder;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_UsersListFragment {
  private FragmentBindingsModule_UsersListFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ServiceInjectorBuilder builder);
}
