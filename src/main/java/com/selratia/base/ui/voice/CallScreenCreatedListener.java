/*
 * Single-method callback that receives a CallWithFragment; implementers decide what to do with it.
 */
package com.selratia.base.ui.voice;

public interface CallScreenCreatedListener {
    void onCallScreenCreated(CallWithFragment fragment);
}
