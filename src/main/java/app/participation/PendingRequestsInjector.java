/*
 * Injection entry point for PendingParticipationRequestsFragment, called from its Hilt base class.
 */
package app.participation;

public interface PendingRequestsInjector {
    void injectPendingRequestsFragment(PendingParticipationRequestsFragment pendingParticipationRequestsFragment);
}
