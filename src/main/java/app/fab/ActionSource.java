/*
 * Holds one TabRegistry, fixed at construction and exposed as a public field.
 */
package app.fab;

import app.tabs.TabRegistry;

public final class ActionSource {
    public final TabRegistry store;

    public ActionSource(TabRegistry tabRegistry) {
        this.store = tabRegistry;
    }
}
