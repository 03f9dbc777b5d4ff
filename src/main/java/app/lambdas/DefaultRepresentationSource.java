/*
 * Supplies a default list representation; an implementation may return null when it has none, as
 * MetadataRepresentationSource does.
 */
package app.lambdas;

import app.working.representation.ListDataSource;

public interface DefaultRepresentationSource {
    ListDataSource getRepresentation();
}
