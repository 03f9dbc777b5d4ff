/*
 * Contract with one method, inject, which takes a GsmCallReceiver instance.
 */
package app.calllog;

import com.selratia.base.voice.GsmCallReceiver;

public interface GsmCallReceiverInjector {
    void inject(GsmCallReceiver gsmCallReceiver);
}
