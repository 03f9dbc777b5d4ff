/*
 * Interface that declares no methods, so it adds no behaviour to implementers.
 */
package tasks;

public interface TaskActivityInjector {
}
