/*
 * Empty interface with no methods, constants or nested types.
 */
package callsummary;

public interface CallSummaryInjector {
}
