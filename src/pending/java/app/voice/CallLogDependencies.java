package app.voice;

import com.selratia.base.util.ScreenSizeHelper;

import app.api.AccessTokenProvider;

/**
 * Groups the token provider, call log store and screen size helper.
 */
public final class CallLogDependencies {

    public final AccessTokenProvider tokenProvider;
    public final CallLogStore callLogStore;
    public final ScreenSizeHelper screenSizeHelper;

    public CallLogDependencies(AccessTokenProvider voiceManager, CallLogStore callLogStore, ScreenSizeHelper screenSizeHelper) {
        this.tokenProvider = voiceManager;
        this.callLogStore = callLogStore;
        this.screenSizeHelper = screenSizeHelper;
    }
}
