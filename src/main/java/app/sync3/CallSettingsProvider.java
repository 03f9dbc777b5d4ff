/*
 * Returns the CallLoggingPolicy that the application component's uriMatcher() yields, on each
 * invoke. VoiceCallStateUpdater wraps INSTANCE in LazyKt.lazy, so the component is first reached
 * when the policy is read.
 */
package app.sync3;

import com.selratia.base.BaseApplication;

import app.calllog.CallLoggingPolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallSettingsProvider extends Lambda<CallLoggingPolicy> implements Function0<CallLoggingPolicy> {

    public static final CallSettingsProvider INSTANCE = new CallSettingsProvider(0);

    public CallSettingsProvider(int arity) {
        super(arity);
    }

    @Override
    public final CallLoggingPolicy invoke() {
        return BaseApplication.instance.appComponent.uriMatcher();
    }
}
