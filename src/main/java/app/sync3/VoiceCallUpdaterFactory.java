/*
 * Creates a new VoiceCallStateUpdater on each invoke. VoiceCallSync passes INSTANCE to
 * LazyKt.lazy, so each handler builds one updater.
 */
package app.sync3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoiceCallUpdaterFactory extends Lambda<VoiceCallStateUpdater> implements Function0<VoiceCallStateUpdater> {

    public static final VoiceCallUpdaterFactory INSTANCE = new VoiceCallUpdaterFactory(0);

    public VoiceCallUpdaterFactory(int arity) {
        super(arity);
    }

    @Override
    public final VoiceCallStateUpdater invoke() {
        return new VoiceCallStateUpdater();
    }
}
