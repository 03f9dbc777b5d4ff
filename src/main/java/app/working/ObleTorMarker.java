/*
 * Empty marker interface that declares no methods.
 */
package app.working;

public interface ObleTorMarker {
}
