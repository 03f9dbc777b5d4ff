/*
 * A final class with no fields or methods, so its instances carry nothing.
 */
package metadata;

public final class MetadataStore {
}
