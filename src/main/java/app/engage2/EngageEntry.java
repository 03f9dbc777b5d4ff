/*
 * Immutable holder that pairs a sequence enrollment fetcher with a status value, both set once in
 * the constructor and exposed as public final fields.
 */
package app.engage2;

import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.engage.TwilioStatus;

public final class EngageEntry {
    public final SequenceEnrollmentFetcher enrollment;
    public final TwilioStatus filter;

    public EngageEntry(SequenceEnrollmentFetcher sequenceEnrollmentFetcher, TwilioStatus twilioStatus) {
        this.enrollment = sequenceEnrollmentFetcher;
        this.filter = twilioStatus;
    }
}
