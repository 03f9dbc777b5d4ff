/*
 * Bundles the token provider, the call-log store and the screen-size helper so that they can be
 * passed around as one object.
 */
package app.voice;

import com.selratia.base.util.ScreenSizeHelper;

import app.api.TokenProvider;

public final class CallLogDependencies {

    public final TokenProvider tokenProvider;
    public final CallLogStore callLogStore;
    public final ScreenSizeHelper screenSizeHelper;

    public CallLogDependencies(TokenProvider voiceManager, CallLogStore callLogStore, ScreenSizeHelper screenSizeHelper) {
        this.tokenProvider = voiceManager;
        this.callLogStore = callLogStore;
        this.screenSizeHelper = screenSizeHelper;
    }
}
