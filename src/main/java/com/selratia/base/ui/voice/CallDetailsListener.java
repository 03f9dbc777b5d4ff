/*
 * Lets a listener receive a CallDetailsFragment through onCallDetailsReady.
 */
package com.selratia.base.ui.voice;

public interface CallDetailsListener {

    void onCallDetailsReady(CallDetailsFragment callDetailsFragment);
}
