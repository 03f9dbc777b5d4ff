/*
 * Saves and loads the representation chosen for a list, keyed by its local id.
 */
package app.lambdas;

import app.working.representation.ListDataSource;

public interface RepresentationStore {
    ListDataSource load(WorkingListKey.LocalId localId);

    void save(WorkingListKey.LocalId localId, ListDataSource listDataSource);
}
