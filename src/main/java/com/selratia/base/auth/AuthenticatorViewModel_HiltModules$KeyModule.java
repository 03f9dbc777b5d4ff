/*
 * Static provider that always returns true. The private constructor keeps it from being
 * instantiated.
 */
package com.selratia.base.auth;

public final class AuthenticatorViewModel_HiltModules$KeyModule {
  private AuthenticatorViewModel_HiltModules$KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
