/*
 * Declares one callback that receives a CallsListFragment to bind against.
 */
package com.selratia.base.ui.voice;

public interface CallsFragmentBinder {
    void bind(CallsListFragment fragment);
}
