/*
 * An empty marker interface; it declares no methods for implementers.
 */
package maps;

public interface MapsPrivacyPolicyComponent {
}
