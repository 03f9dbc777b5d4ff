/*
 * Holds two sets of Long ids side by side, keeping the given set references as they are.
 */
package app.participation;

import java.util.Set;

public final class IdSetPair {
    public final Set<Long> ids;
    public final Set<Long> extraIds;

    public IdSetPair(Set<Long> set, Set<Long> set2) {
        this.ids = set;
        this.extraIds = set2;
    }
}
