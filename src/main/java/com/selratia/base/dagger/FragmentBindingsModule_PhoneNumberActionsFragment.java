/*
 * Declares one abstract method from a PhoneNumberActionsDialogFragmentSubcomponentBuilder to an
 * AndroidInjector.Factory, paired by name with phoneNumberActionsFragment; the private constructor
 * blocks instantiation.
 */
package com.selratia.base.dagger;

import app.injection.PhoneNumberActionsDialogFragmentSubcomponentBuilder;
import dagger.android.AndroidInjector;

public abstract class FragmentBindingsModule_PhoneNumberActionsFragment {
  private FragmentBindingsModule_PhoneNumberActionsFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhoneNumberActionsDialogFragmentSubcomponentBuilder builder);
}
