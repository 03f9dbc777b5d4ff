package mail;

import app.work.WorkScheduler;

/**
 * Holds the work scheduler that the email deal association requests are enqueued on.
 */
public final class EmailDealAssociationLauncher {
    public final WorkScheduler workScheduler;

    public EmailDealAssociationLauncher(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }
}
