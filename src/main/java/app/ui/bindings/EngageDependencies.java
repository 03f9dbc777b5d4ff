package app.ui.bindings;

import com.selratia.base.engage.SequenceEnrollmentFetcher;

import provider.UriRequest;

/**
 * The enrolled sequences of one lead: the enrollment fetcher and the lead's uri that the
 * enrollments screen loads them for.
 */
public final class EngageDependencies {
    public final SequenceEnrollmentFetcher engageService;
    public final UriRequest dependency;

    public EngageDependencies(SequenceEnrollmentFetcher engageService, UriRequest dependency) {
        this.engageService = engageService;
        this.dependency = dependency;
    }
}
