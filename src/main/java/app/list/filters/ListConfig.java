/*
 * Contract for the set of add buttons a list offers and for handling one of them.
 */
package app.list.filters;

import fab.AddAction;

import java.util.Set;

public interface ListConfig {
    void handleFab(AddAction add);

    Set<AddAction> getFabs();
}
