/*
 * Dagger builder type for the injector that fills the incoming-call fragment.
 */
package app.voice.incoming;

import dagger.android.AndroidInjector;

public abstract class IncomingVoiceCallFragmentInjectorBuilder extends AndroidInjector.Builder<IncomingCallFragment> {
}
