/*
 * Two-call contract for objects that are started and later stopped.
 */
package deals;

public interface Lifecycle {
    void start();
    void stop();
}
