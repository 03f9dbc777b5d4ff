/*
 * Supplies three RxJava 2 schedulers: primary, secondary and cache.
 */
package app.reactive;

public interface DataSourceProvider {

    io.reactivex.Scheduler getPrimary();

    io.reactivex.Scheduler getSecondary();

    io.reactivex.Scheduler getCache();
}
