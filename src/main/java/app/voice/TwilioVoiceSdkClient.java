/*
 * Implements VoiceSdkClient by calling the Twilio Voice SDK with the stored context. Message
 * handling, unregistration and connecting go straight to Voice, while registration is wrapped as a
 * Single.
 */
package app.voice;

import android.content.Context;

import com.twilio.voice.Call;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.UnregistrationListener;
import com.twilio.voice.Voice;

import kotlin.jvm.internal.Intrinsics;

import filters.FcmRegistrar;

public final class TwilioVoiceSdkClient implements VoiceSdkClient {

    public final Context context;

    public TwilioVoiceSdkClient(Context context) {
        this.context = context;
    }

    @Override
    public final boolean handleMessage(CallInviteData callInviteData, CallInviteManager.CallInviteListener callInviteListener) {
        Intrinsics.checkNotNullParameter(callInviteData, "callInviteData");
        // Passes the raw push data map to the SDK, which returns whether it handled the message
        // and reports the invite or cancel to the listener.
        return Voice.handleMessage(this.context, callInviteData.data, callInviteListener);
    }

    @Override
    public final void unregister(String userAccessToken, String fcmPushToken, UnregistrationListener unregistrationListener) {
        Intrinsics.checkNotNullParameter(userAccessToken, "accessToken");
        Intrinsics.checkNotNullParameter(fcmPushToken, "fcmToken");
        Intrinsics.checkNotNullParameter(unregistrationListener, "listener");
        // Unregistration always uses the FCM channel.
        Voice.unregister(userAccessToken, Voice.RegistrationChannel.FCM, fcmPushToken, unregistrationListener);
    }

    @Override
    public final io.reactivex.internal.operators.single.SingleCreate<RegistrationResult> register(String userAccessToken, String fcmPushToken) {
        Intrinsics.checkNotNullParameter(userAccessToken, "accessToken");
        Intrinsics.checkNotNullParameter(fcmPushToken, "fcmToken");
        // The Single is cold: FcmRegistrar's subscribe logic runs again on each subscription, so
        // each subscriber starts its own registration.
        FcmRegistrar registrar = new FcmRegistrar(userAccessToken, fcmPushToken);
        return new io.reactivex.internal.operators.single.SingleCreate<>(registrar);
    }

    @Override
    public final Call connect2(ConnectOptions connectOptions, Call.Listener callListener) {
        // The returned Call is checked to be non-null before it is handed back.
        Call connect = Voice.connect(this.context, connectOptions, callListener);
        Intrinsics.checkNotNullExpressionValue(connect, "connect(...)");
        return connect;
    }
}
