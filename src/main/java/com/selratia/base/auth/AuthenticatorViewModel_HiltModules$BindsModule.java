/*
 * Abstract Hilt binding that exposes AccountCreationViewModel as a ViewModel. The private
 * constructor keeps it from being instantiated.
 */
package com.selratia.base.auth;

import androidx.lifecycle.ViewModel;

public abstract class AuthenticatorViewModel_HiltModules$BindsModule {
  private AuthenticatorViewModel_HiltModules$BindsModule() {}

  public abstract ViewModel binds(AccountCreationViewModel vm);
}
