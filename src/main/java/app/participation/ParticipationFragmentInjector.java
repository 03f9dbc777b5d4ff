/*
 * Injection entry point for CurrentUserParticipationFragment, called from its Hilt base.
 */
package app.participation;

public interface ParticipationFragmentInjector {
    void injectCurrentUserFragment(CurrentUserParticipationFragment currentUserParticipationFragment);
}
