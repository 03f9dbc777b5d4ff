/*
 * Returns the TelephonyIntegrationManager from the application component on each invoke.
 * VoiceCallStateUpdater wraps INSTANCE in LazyKt.lazy, so the component is only queried when the
 * manager is first needed.
 */
package app.sync3;

import com.selratia.base.BaseApplication;
import com.selratia.base.telephony.TelephonyIntegrationManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TelephonyManagerProvider extends Lambda<TelephonyIntegrationManager> implements Function0<TelephonyIntegrationManager> {

    public static final TelephonyManagerProvider INSTANCE = new TelephonyManagerProvider(0);

    public TelephonyManagerProvider(int arity) {
        super(arity);
    }

    @Override
    public final TelephonyIntegrationManager invoke() {
        return BaseApplication.instance.appComponent.telephonyIntegrationManager();
    }
}
