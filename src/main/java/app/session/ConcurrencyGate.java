/*
 * Non-blocking permit contract: tryAcquire takes a permit if possible, release returns it.
 */
package app.session;

public interface ConcurrencyGate {

    void release();

    boolean tryAcquire();

}
