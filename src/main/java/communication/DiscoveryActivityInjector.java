/*
 * Public interface that declares no methods for implementers.
 */
package communication;

public interface DiscoveryActivityInjector {
}
