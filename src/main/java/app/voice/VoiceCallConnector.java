/*
 * Connects an incoming CallInvite to a VoiceCall. connect takes a fresh CallListener from the
 * provider and binds it to the VoiceCall. It moves the call to DISCONNECTED if that listener
 * already holds error data or a disconnected Call. It then accepts the invite with the listener
 * and passes the resulting Call to onCallStarted.
 */
package app.voice;

import android.content.Context;

import app.analytics.events.AnalyticsEventType;
import app.analytics.events.DiagnosticsEvent;
import app.analytics.events.SettingsChangeEvent;
import app.perf.log.Preconditions;
import com.twilio.voice.Call;
import com.twilio.voice.CallInvite;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceCallConnector {

    public final CallInvite callInvite;
    public final dagger.internal.Provider connectionProvider;
    public final Context context;

    public VoiceCallConnector(Context context,
                              dagger.internal.Provider connectionProvider,
                              CallInvite callInvite) {
        Intrinsics.checkNotNullParameter(connectionProvider, "connectionProvider");
        Intrinsics.checkNotNullParameter(callInvite, "callInvite");
        this.context = context;
        this.connectionProvider = connectionProvider;
        this.callInvite = callInvite;
    }

    /**
     * Connect the call to the given {@link VoiceCall}
     *
     * @param voiceCall the connection to connect to
     */
    public final void connect(VoiceCall voiceCall) {
        CallListener callListener = (CallListener) connectionProvider.get();
        // A second connect on the same VoiceCall fails this check, because the listener is
        // assigned on the next line.
        Preconditions.checkStateWithMessage("Cannot reuse the VoiceCallController for multiple connections!", voiceCall.callListener == null);
        voiceCall.callListener = callListener;


        final VoiceCall stateOwner = voiceCall;
        // Error data takes precedence over a disconnected call; neither branch returns, so the
        // invite is still accepted below.
        if (callListener.errorData != null) {
            voiceCall.interactions.report(new DiagnosticsEvent(9, callListener.errorData));
            voiceCall.transitionTo(CallState.State.DISCONNECTED);
        } else if (callListener.call != null && callListener.call.getState() == Call.State.DISCONNECTED) {
            voiceCall.interactions.trackEvent(new SettingsChangeEvent(AnalyticsEventType.VoiceCallDisconnected,
                    voiceCall.state.uuid));
            voiceCall.transitionTo(CallState.State.DISCONNECTED);
        }

        callListener.owner = stateOwner;

        Call call = callInvite.accept(context, callListener);

        Intrinsics.checkNotNullExpressionValue(call, "accept(...)");
        // Runs after accept so the listener holds the accepted Call.
        callListener.onCallStarted(call);
    }
}
