/*
 * Supplies visit model arguments from the data URI of the given intent, read again on each getArgs
 * call. An intent without data makes the not-null check throw.
 */
package app.loaders;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class IntentDataSource implements DaldeTorVisitArgsProvider {

    public final Intent intent;

    public IntentDataSource(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final DaldeTorVisitArgsProvider.DaldeTorVisitModelArgs getArgs() {
        Uri data = intent.getData();
        Intrinsics.checkNotNull(data);
        return new DaldeTorVisitArgsProvider.DaldeTorVisitModelArgs(data);
    }
}
