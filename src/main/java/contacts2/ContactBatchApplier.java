/*
 * Collects ContentProviderOperation objects and sends them to the contacts provider as one batch,
 * reporting any failure through the analytics reporter.
 */
package contacts2;

import android.content.ContentProviderOperation;
import android.content.Context;

import java.util.ArrayList;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;

public final class ContactBatchApplier {

    public final Context context;

    public final GatheringReporter reporter;

    /**
     * Callers append to this list directly. Because apply empties it afterwards, each call sends
     * only the operations queued since the previous call.
     */
    public final ArrayList<ContentProviderOperation> operations;

    public ContactBatchApplier(Context context, GatheringReporter gatheringReporter) {
        this.context = context;
        this.reporter = gatheringReporter;
        this.operations = new ArrayList<>();
    }

    // Applies the queued operations as one batch; a failure is reported and the queue is cleared either way.
    public final void apply() {
        ArrayList<ContentProviderOperation> queuedOperations = this.operations;
        if (queuedOperations.isEmpty()) {
            return;
        }
        try {
            // This is the authority of the system contacts provider. applyBatch runs the
            // operations in list order.
            this.context.getContentResolver().applyBatch("com.android.contacts", queuedOperations);
        } catch (Exception e) {
            this.reporter.buildIssueReport(new ErrorReport(ErrorReport.EventType.CONTACTS_INTEGRATION_WTF, null, e));
        }
        queuedOperations.clear();
    }
}
