/*
 * Wraps one mutable raw ArrayList, items, which starts empty and can be appended to.
 */
package evvato;

import java.util.ArrayList;

public final class EvvaToList {
    public final ArrayList items = new ArrayList();
}
