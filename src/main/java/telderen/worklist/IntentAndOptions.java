/*
 * Immutable pair of an Intent and the PipelineProvider options that go with it, held together as
 * one value.
 */
package telderen.worklist;

import android.content.Intent;

import com.selratia.base.util.PipelineProvider;

public final class IntentAndOptions {

    public final Intent intent;
    public final PipelineProvider options;

    public IntentAndOptions(final Intent intent, final PipelineProvider options) {
        this.intent = intent;
        this.options = options;
    }
}
