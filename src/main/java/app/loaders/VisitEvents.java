/*
 * Hooks for visit analytics: arming a pending flag, logging a visit and logging a deletion.
 */
package app.loaders;

public interface VisitEvents {
    void setPending(boolean pending);

    void trackVisit(long visitId);

    void trackDeletion();
}
