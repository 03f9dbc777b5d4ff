/*
 * Places a call from a params map. It builds ConnectOptions from the stored access token, connects
 * through the VoiceClientImpl's client with the stored CallListener, and hands the new Call to
 * that listener.
 */
package app.voice;

import account.QueryParams;
import com.twilio.voice.Call;
import com.twilio.voice.ConnectOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class ConnectCallAction extends Lambda implements Function1 {
    public final String accessToken;
    public final CallListener connection;
    public final VoiceClientImpl holder;

    public ConnectCallAction(String str, VoiceClientImpl queryParams, CallListener callListener) {
        super(1);
        this.accessToken = str;
        this.holder = queryParams;
        this.connection = callListener;
    }

    @Override
    public final Object invoke(Object obj) {
        Map<String, String> map = (Map) obj;
        ConnectOptions build = new ConnectOptions.Builder(this.accessToken).params(map).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        // onCallStarted must follow connect2 so the listener receives the Call that connect2
        // returned; CallbackAdapter kind 3 in callAction invokes this action.
        Call call = this.holder.client.connect2(build, this.connection);
        this.connection.onCallStarted(call);
        return Unit.INSTANCE;
    }
}
