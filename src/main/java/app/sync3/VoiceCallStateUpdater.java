/*
 * Aligns call components and sync with the current voice settings. updateVoiceCallState has the
 * telephony manager enable the SMS receiver and sync. It then switches the GSM call receiver on or
 * off to match whether call actions are enabled. Finally it passes true to
 * MiscUtils.setSyncEnabled only when call actions and call logging are both enabled.
 */
package app.sync3;

import com.selratia.base.BaseApplication;
import com.selratia.base.telephony.TelephonyIntegrationManager;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.voice.GsmCallReceiver;

import animation.listeners.MiscUtils;
import app.calllog.CallLogModule;
import app.calllog.CallLoggingPolicy;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class VoiceCallStateUpdater {

    /**
     * Each dependency is resolved by its provider on the first getValue and reused afterwards.
     */
    public final Lazy callLoggingPolicy = LazyKt.lazy(CallSettingsProvider.INSTANCE);

    public final Lazy telephonyManager = LazyKt.lazy(TelephonyManagerProvider.INSTANCE);

    public final Lazy callLogModule = LazyKt.lazy(CallHelperProvider.INSTANCE);

    public final void updateVoiceCallState() {
        ((TelephonyIntegrationManager) this.telephonyManager.getValue()).enableSmsReceiverAndSync();
        BaseApplication.instance.appComponent.voiceUserChecks();
        boolean isCallActionsEnabled = VoiceUserChecks.isCallActionsEnabled();
        CallLogModule callLogModule = (CallLogModule) this.callLogModule.getValue();
        Class<?>[] componentNames = {GsmCallReceiver.class};
        CursorHelpers.setComponentsEnabled(callLogModule.context, isCallActionsEnabled, componentNames);
        boolean isLoggingEnabled = ((CallLoggingPolicy) this.callLoggingPolicy.getValue()).isEnabled();
        // For example, call actions enabled with logging disabled gives false here, so sync is
        // turned off.
        MiscUtils.setSyncEnabled(isCallActionsEnabled && isLoggingEnabled);
    }

    /**
     * The account sync's name for updateVoiceCallState.
     */
    public final void update() {
        updateVoiceCallState();
    }
}
