package mail;

import app.work.WorkScheduler;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Holds the work scheduler and the id of the last content download request of each email remote id.
 */
public final class EmailContentDownloadLauncher {
    public final WorkScheduler workScheduler;
    public final LinkedHashMap<Long, UUID> requestIds = new LinkedHashMap<>();

    public EmailContentDownloadLauncher(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }
}
