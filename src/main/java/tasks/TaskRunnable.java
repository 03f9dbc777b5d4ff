package tasks;

import onlinesearch.OnlineSearchController;

/**
 * Kind 26: the sync that follows an online search that found nothing.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((OnlineSearchController) this.target).requestSync();
    }
}
