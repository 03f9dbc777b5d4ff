package app.reactive;

/**
 * Supplies the background scheduler, the main scheduler and the UI executor.
 */
public interface AppSchedulers2 {
    ix.c_2 getBackgroundScheduler();
    ix.d_2 getMainScheduler();
    ex.c_2 getUiExecutor();
}
