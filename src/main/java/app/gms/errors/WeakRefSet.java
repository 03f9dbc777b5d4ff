/*
 * A set whose members are held weakly, through WeakHashMap keys.
 */
package app.gms.errors;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class WeakRefSet {
    public final Set weakSet = Collections.newSetFromMap(new WeakHashMap());
}
