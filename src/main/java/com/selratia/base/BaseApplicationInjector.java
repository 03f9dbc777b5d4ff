/*
 * Injects a BaseApplication; AbstractBaseApplication.onCreate calls it once.
 */
package com.selratia.base;

public interface BaseApplicationInjector {
  void injectApplication(BaseApplication baseApplication);
}
