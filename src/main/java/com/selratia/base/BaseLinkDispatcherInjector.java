/*
 * Declares a single injection entry point that supplies a BaseLinkDispatcherActivity with its
 * dependencies.
 */
package com.selratia.base;

public interface BaseLinkDispatcherInjector {

    void inject(BaseLinkDispatcherActivity activity);
}
