/*
 * Enrolls the target described by a UriRequest in the sequence with sequenceId, through the
 * fetcher, then tracks a start event.
 */
package app.sequences.commands;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.items.ItemFactory;

import com.selratia.base.engage.SequenceEnrollmentFetcher;

import provider.UriRequest;

public final class StartSequenceCommand implements SequenceCommand {
    public final Analytics analytics;
    public final SequenceEnrollmentFetcher engageContext;
    public final long sequenceId;
    public final UriRequest sequence;

    public StartSequenceCommand(long sequenceId, SequenceEnrollmentFetcher engageContext, UriRequest sequence, Analytics analytics) {
        this.sequenceId = sequenceId;
        this.engageContext = engageContext;
        this.sequence = sequence;
        this.analytics = analytics;
    }

    @Override
    public final void execute() {
        SequenceEnrollmentFetcher engageDependencies = this.engageContext;
        UriRequest uriRequest = this.sequence;
        // Enrollment is left to the fetcher; if it throws, no event is tracked.
        engageDependencies.enrollInSequence(uriRequest, sequenceId);
        AnalyticsEvent.CombinedEvent event = new AnalyticsEvent.CombinedEvent(new AnalyticsEvent.EventName("sequences_start_sequence"), ItemFactory.create("SequencesStartSequence"));
        // The event name and item label match this command; stop and retry each use their own.
        this.analytics.track(event, null);
    }
}
