/*
 * Marker interface with no methods; SmartLinksDependencies implements it.
 */
package app.entity.counts;

public interface SmartLinkTarget {
}
