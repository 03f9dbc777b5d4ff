/*
 * Produces the voice slide's child view from the configured_voice preference: until setup is
 * configured it offers YesNoButtons carrying EnableVoice and DisableVoice, and afterwards an info
 * label saying whether voice is enabled or disabled on the device.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.bindings.CallbackDispatcher;
import app.voice.VoicePreferences;
import com.selratia.base.util.BooleanPreference;

public final class VoiceStateProvider implements StateProvider {
    public final VoiceConfigStore store;
    public final VoicePreferences settings;

    public VoiceStateProvider(VoiceConfigStore store, VoicePreferences settings) {
        this.store = store;
        this.settings = settings;
    }

    @Override // app.onboarding.StateProvider
    public final rx.Observable<ChildView> stateStream() {
        // distinctUntilChanged drops repeated equal values, so a new view is built only when the
        // configured flag actually changes.
        rx.Observable configuredStream = new BooleanPreference(this.store.preferences, "configured_voice").observeValue().lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());

        // Maps the "configured_voice" flag to the view shown on the slide
        final class ConfiguredStateMapper extends Lambda implements Function1 {
            public ConfiguredStateMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean configured = (Boolean) obj;
                Intrinsics.checkNotNull(configured);
                if (!configured.booleanValue()) {
                    // ConfigureVoiceCallback dispatches the enable action and SkipCallback the
                    // disable action read back from these buttons.
                    return new ChildView.ButtonView.YesNoButtons(new StringResource(com.selratia.base.R.string.fux_voice_allow_microphone_and_phone), new StringResource(com.selratia.base.R.string.fux_voice_disable_on_device), OnboardingAction.VoiceAction.EnableVoice.INSTANCE, OnboardingAction.VoiceAction.DisableVoice.INSTANCE);
                }
                // voice_enabled is read on each emission and defaults to false, so a missing key
                // shows the disabled label; changing voice_enabled alone does not emit a new view,
                // because the stream follows only configured_voice.
                return VoiceStateProvider.this.settings.sharedPreferences.getBoolean("voice_enabled", false) ? new ChildView.InfoLabel(new StringResource(com.selratia.base.R.string.fux_voice_enabled_on_device)) : new ChildView.InfoLabel(new StringResource(com.selratia.base.R.string.fux_voice_disabled_on_device));
            }
        }
        ConfiguredStateMapper mapper = new ConfiguredStateMapper();
        return configuredStream.map(new CallbackDispatcher(25, mapper));
    }
}
