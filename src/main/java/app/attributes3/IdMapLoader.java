/*
 * Declares a loader turning a list of ids into a LinkedHashMap of loaded entries.
 */
package app.attributes3;

import java.util.LinkedHashMap;
import java.util.List;

public interface IdMapLoader {
    LinkedHashMap loadByIds(List list);
}
