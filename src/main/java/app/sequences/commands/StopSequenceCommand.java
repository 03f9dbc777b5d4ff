/*
 * Ends a sequence enrollment. It updates the enrollment row whose URI carries sequenceId, setting
 * state to the finished code, stamping finished_at with the current time and setting modified_flag
 * to 1, then tracks a stop analytics event. The update runs synchronously through the fetcher's
 * content resolver on the calling thread. If it throws, no event is tracked. It writes the same
 * columns as RetrySequenceCommand, with the opposite state.
 */
package app.sequences.commands;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.items.ItemFactory;
import app.sequence.model.EnrollmentStatus;
import com.selratia.base.api.model.engage.Enrollment;
import contentops.ContentValuesHelper;
import query.SelectionBuilder;

import com.selratia.base.engage.EngageDependencies;
import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import org.joda.time.Instant;


public final class StopSequenceCommand implements SequenceCommand {
    public final Analytics analytics;
    public final SequenceEnrollmentFetcher engageContext;
    public final long sequenceId;

    public StopSequenceCommand(long sequenceId, SequenceEnrollmentFetcher engageContext, Analytics analytics) {
        this.sequenceId = sequenceId;
        this.engageContext = engageContext;
        this.analytics = analytics;
    }

    @Override
    public final void execute() {
        SequenceEnrollmentFetcher fetcher = this.engageContext;
        Uri contentUri = ProviderContract.SequenceEnrollments.CONTENT_URI;
        Uri uri = ProviderTables.modelRegistry.builderFor(Enrollment.class).withId(this.sequenceId).build();
        // The builder stays empty, so the update is narrowed by the id in the URI.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        ContentValuesHelper.put(contentValues, EnrollmentStatus.FINISHED.getCode(), "state");
        // new Instant() is the current moment and getMillis gives epoch milliseconds. For example,
        // a stop at 00:00:01 UTC on the first day of 1970 would store 1000.
        ContentValuesHelper.put(contentValues, new Instant().getMillis(), "finished_at");
        ContentValuesHelper.put(contentValues, 1, "modified_flag");
        ContentResolver contentResolver = fetcher.dependencies.contentResolver;
        try {
            // update() declares no RemoteException; this keeps the catch below legal.
            if (false) {
                throw (RemoteException) null;
            }
            // The returned row count is not checked, so the event is tracked even when no row
            // matched.
            contentResolver.update(uri, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked to fit execute's signature.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        AnalyticsEvent.CombinedEvent event = new AnalyticsEvent.CombinedEvent(new AnalyticsEvent.EventName("sequences_stop_sequence"), ItemFactory.create("SequencesStopSequence"));
        this.analytics.track(event, null);
    }
}
