/*
 * Builds the starting CallState for a new call. Every call begins with empty digits and the PHONE
 * output, and its output choices come from the AudioOutputSelector held as the dependencies'
 * delegate.
 */
package app.voice;

import audio.AudioOutput;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.util.CachedValues;
import com.selratia.base.voice2.Callable;
import app.shared.DataHolder2;
import app.onboarding.MultiCallback;

public final class CallFactory {
    public final MultiCallback dependencies;

    public CallFactory(final DataHolder2 dataHolder, final MultiCallback dependencies) {
        this.dependencies = dependencies;
    }

    public final CallState createCall(final Callable callable, final CallState.State state, final boolean incoming, final String callUUID) {
        final CallState.Builder builder = new CallState.Builder();
        builder.digits = "";
        builder.callable = callable;
        builder.state = state;
        builder.uuid = callUUID;
        builder.incoming = incoming;
        builder.audioOutput = AudioOutput.PHONE;
        final VoicePreference preference = CachedValues.firstTrackingRecord.get().orNull();
        // Recording follows the cached voice preference when one exists, and defaults to true when
        // none is cached.
        builder.recording = preference != null ? preference.recordCalls : true;
        // The cast requires the delegate to be an AudioOutputSelector; any other type throws
        // ClassCastException.
        builder.availableOutputs = ((AudioOutputSelector) dependencies.delegate).availableOutputs();
        return builder.build();
    }
}
