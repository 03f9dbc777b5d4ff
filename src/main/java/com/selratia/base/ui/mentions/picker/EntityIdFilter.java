/*
 * A closed set of filters over entity ids: AllEntitiesFilter is a stateless singleton, and
 * OnlyEntitiesFilter carries a set of ids.
 */
package com.selratia.base.ui.mentions.picker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import app.agenda.Builders;

public abstract class EntityIdFilter {

    public static final class AllEntitiesFilter extends EntityIdFilter {
        public static final AllEntitiesFilter INSTANCE = new AllEntitiesFilter();
    }

    public static final class OnlyEntitiesFilter extends EntityIdFilter {
        public final Set<Long> ids;

        public OnlyEntitiesFilter(Set<Long> ids) {
            this.ids = ids;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two filters are equal when their id sets hold the same elements, and hashCode
            // follows the set's hash to match.
            return (obj instanceof OnlyEntitiesFilter) && Intrinsics.areEqual(this.ids, ((OnlyEntitiesFilter) obj).ids);
        }

        @Override
        public final int hashCode() {
            return this.ids.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("Only(ids="), this.ids, ')');
        }
    }
}
