package app.voice;

import android.content.Context;

import com.twilio.voice.Call;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.UnregistrationListener;
import com.twilio.voice.Voice;

import kotlin.jvm.internal.Intrinsics;

import filters.FcmRegistrar;

/**
 * Voice SDK client backed by the SDK's static entry points using the app context.
 */
public final class TwilioVoiceSdkClient implements VoiceSdkClient {

    public final Context context;

    public TwilioVoiceSdkClient(Context context) {
        this.context = context;
    }

    @Override
    public final boolean handleMessage(CallInviteData callInviteData, CallInviteManager.CallInviteListener callInviteListener) {
        Intrinsics.checkNotNullParameter(callInviteData, "callInviteData");
        return Voice.handleMessage(this.context, callInviteData.data, callInviteListener);
    }

    @Override
    public final void unregister(String str, String str2, UnregistrationListener unregistrationListener) {
        Intrinsics.checkNotNullParameter(str, "accessToken");
        Intrinsics.checkNotNullParameter(str2, "fcmToken");
        Intrinsics.checkNotNullParameter(unregistrationListener, "listener");
        // Unregistration always uses the FCM channel with the given push token.
        Voice.unregister(str, Voice.RegistrationChannel.FCM, str2, unregistrationListener);
    }

    @Override
    public final io.reactivex.internal.operators.single.SingleCreate<RegistrationResult> register(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "accessToken");
        Intrinsics.checkNotNullParameter(str2, "fcmToken");
        FcmRegistrar registrar = new FcmRegistrar(str, str2);
        // Registration starts when the returned single is subscribed, not when this method is
        // called.
        return new io.reactivex.internal.operators.single.SingleCreate<>(registrar);
    }

    @Override
    public final Call connect2(ConnectOptions connectOptions, Call.Listener callListener) {
        Call connect = Voice.connect(this.context, connectOptions, callListener);
        // The SDK's result is checked non-null before returning.
        Intrinsics.checkNotNullExpressionValue(connect, "connect(...)");
        return connect;
    }
}
