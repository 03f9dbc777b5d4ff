/*
 * Defines a cache that stores call overlay info under a phone number string.
 */
package app.calloverlay2;

import com.selratia.base.voice.call_overlay.model.remote.CallOverlayInfo;

public interface CallOverlayCache {

    void clear();

    CallOverlayInfo get(String phoneNumber);

    void put(String phoneNumber, CallOverlayInfo callOverlayInfo);

}
