/*
 * Resolves a phone number to its call overlay info, or to null.
 */
package app.calloverlay2;

import com.selratia.base.voice.call_overlay.model.remote.CallOverlayInfo;

public interface CallOverlayLookup {

    public CallOverlayInfo lookup(String phoneNumber);

}
