/*
 * Bundles six collaborators into one object: call tagging, phone-number-to-entity resolution,
 * logging policy, analytics reporter, content resolver and context. Each field is assigned once in
 * the constructor and never reassigned.
 */
package app.calloverlay;

import app.analytics.GatheringReporter;
import app.calllog.CallLoggingPolicy;
import app.calllog.CallTag;

public final class CallOverlayDependencies {
    /**
     * Shared by all instances: the call detector is fixed to V5 whatever the constructor receives.
     */
    public static final CallTag.CallDetector defaultSource = CallTag.CallDetector.V5;
    public final CallTag repository;
    public final PhoneEntityResolver phoneEntityResolver;
    public final CallLoggingPolicy dataSource;
    public final GatheringReporter interactions;
    public final ContentResolverHolder contentResolverHolder;
    public final AppContextHolder contextHolder;

    public CallOverlayDependencies(CallTag repository, PhoneEntityResolver phoneEntityResolver, CallLoggingPolicy dataSource, GatheringReporter interactions, ContentResolverHolder contentResolverHolder, AppContextHolder contextHolder) {
        this.repository = repository;
        this.phoneEntityResolver = phoneEntityResolver;
        this.dataSource = dataSource;
        this.interactions = interactions;
        this.contentResolverHolder = contentResolverHolder;
        this.contextHolder = contextHolder;
    }
}
