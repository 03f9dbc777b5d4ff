/*
 * Injection entry point that fills a VoiceSettingsFragment's dependencies.
 */
package app.settings.voice;

import com.selratia.base.ui.settings.voice.VoiceSettingsFragment;

public interface VoiceSettingsInjector {
    void injectFragment(VoiceSettingsFragment voiceSettingsFragment);
}
