/*
 * Declares one inject method that receives a CallActionsFragment instance.
 */
package com.selratia.base.ui.voice;

public interface CallActionsFragmentInjector {
    void inject(CallActionsFragment callActionsFragment);
}
