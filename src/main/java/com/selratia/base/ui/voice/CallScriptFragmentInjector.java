package com.selratia.base.ui.voice;

/**
 * Injects dependencies into a CallScriptFragment.
 */
public interface CallScriptFragmentInjector {
    void inject(CallScriptFragment callScriptFragment);
}
