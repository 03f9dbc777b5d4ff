/*
 * Builds a PhoneNumberActionsDialogFragmentInjector for a dialog fragment. The injector pairs the
 * application component with a new PhoneNumerActionsDialogModule.
 */
package com.selratia.base;

import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;

import dagger.android.AndroidInjector;
import app.injection.PhoneNumberActionsDialogFragmentSubcomponentBuilder;

public final class PhoneNumberActionsDialogInjectorBuilder implements PhoneNumberActionsDialogFragmentSubcomponentBuilder {
  public final ApplicationComponentImpl component;

  public PhoneNumberActionsDialogInjectorBuilder(ApplicationComponentImpl applicationComponentImpl) {
    this.component = applicationComponentImpl;
  }

  @Override // app.injection.PhoneNumberActionsDialogFragmentSubcomponentBuilder
  public final AndroidInjector create(PhoneNumberActionsDialogFragment instance) {
    PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment = instance;
    // A null fragment fails here with NullPointerException, before any injector is built.
    phoneNumberActionsDialogFragment.getClass();
    return new PhoneNumberActionsDialogFragmentInjector(this.component, new PhoneNumberActionsDialogFragment.PhoneNumerActionsDialogModule(), phoneNumberActionsDialogFragment);
  }
}
