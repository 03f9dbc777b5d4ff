/*
 * Shared cache of plain pin icons, keyed by marker icon spec.
 */
package app.map2;

import java.util.LinkedHashMap;

public final class IconCache {
    public final LinkedHashMap icons = new LinkedHashMap();

    public IconCache() {
    }
}
