package com.selratia.base.ui.voice;

/**
 * Injection entry point of the call notes fragment; InjectableVoiceFragment calls it once on the
 * first attach.
 */
public interface CallNotesComponent {
    void inject(CallNotesFragment fragment);
}
