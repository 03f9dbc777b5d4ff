/*
 * Cache of selected-state pin icons, keyed by marker icon spec.
 */
package app.map2;

import java.util.LinkedHashMap;

public final class SelectedIconCache {
    public final LinkedHashMap icons = new LinkedHashMap();

    public SelectedIconCache() {
    }
}
