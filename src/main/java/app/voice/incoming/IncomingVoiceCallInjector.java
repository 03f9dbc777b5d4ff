/*
 * Injection entry point that fills the dependencies of the incoming voice call activity.
 */
package app.voice.incoming;

import com.selratia.base.ui.voice2.incoming.call.IncomingVoiceCallActivity;

public interface IncomingVoiceCallInjector {

    void inject(IncomingVoiceCallActivity activity);

}
