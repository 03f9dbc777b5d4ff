/*
 * Declares four callbacks: cancel, done, owner selected by id, and retry.
 */
package app.appointments.ui;

public interface InvitablesCallbacks
{
    void onCancel();

    void onDone();

    void onOwnerSelected(long ownerId);

    void onRetry();
}
