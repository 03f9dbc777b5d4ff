package com.selratia.base.dagger;

import app.injection.HorizontalDealCardFragmentInjectorFactory;
import dagger.android.AndroidInjector;

/**
 * Injector factory binding for HorizontalDealCardFragment; not meant to be constructed.
 */
public abstract class FragmentBindingsModule_HorizontalDealCardFragment {
  private FragmentBindingsModule_HorizontalDealCardFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HorizontalDealCardFragmentInjectorFactory builder);
}
