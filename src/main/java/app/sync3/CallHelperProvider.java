/*
 * Returns the CallLogModule from the application component on each invoke. VoiceCallStateUpdater
 * passes INSTANCE to LazyKt.lazy, so the component is only reached on first use.
 */
package app.sync3;

import com.selratia.base.BaseApplication;

import app.calllog.CallLogModule;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallHelperProvider extends Lambda<CallLogModule> implements Function0<CallLogModule> {

    public static final CallHelperProvider INSTANCE = new CallHelperProvider(0);

    public CallHelperProvider(int arity) {
        super(arity);
    }

    @Override
    public final CallLogModule invoke() {
        return BaseApplication.instance.appComponent.callLogModule();
    }
}
