/*
 * Sends every failure in a batch to the error reporter and then writes it to the Android log with
 * its 1-based position, so the second of five prints as "2 of 5".
 */
package app.hybrid.smartlists;

import android.util.Log;

import app.almetec.QuadeNex;
import app.almetec.Result;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class HybridErrorBatchReporter {

    public final HybridErrorReporter reporter;

    public HybridErrorBatchReporter(HybridErrorReporter reporter) {
        this.reporter = reporter;
    }

    public final void reportErrors(ArrayList errors, QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        int index = 0;
        Iterator errorIterator = errors.iterator();
        while (errorIterator.hasNext()) {
            Object next = errorIterator.next();
            int errorIndex = index + 1;

            // Every element must be a Result.Failure; any other element throws ClassCastException
            // here, after the earlier elements were already reported and logged.
            Result.Failure error = (Result.Failure)next;
            reporter.reportError(error, quadeNex);
            Log.e("HYBRID", "Remote data parsing errors, " +
                    errorIndex + " of " +
                    (errors.size()) +
                    ": " + error);
            index = errorIndex;
        }
    }
}
