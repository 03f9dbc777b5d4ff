/*
 * An empty interface: implementing it adds no methods or behaviour.
 */
package app.injection2;

public interface PhoneIntegrationImporterComponent {
}
