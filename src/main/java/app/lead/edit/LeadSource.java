/*
 * Immutable row model for a lead source, mapped from the id and name columns by the microorm
 * annotations, with value equality on both fields.
 */
package app.lead.edit;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class LeadSource {

    public LeadSource(long id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Column("id")
    private final long id;
    @Column("name")
    private final String name;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LeadSource(id=");
        sb.append(this.id);
        sb.append(", name=");
        return Builders.finish(sb, this.name, ')');
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(id) + hash(name); for id 1 that is 31 plus the name's hash. This
        // stays consistent with equals, since both fields take part.
        return this.name.hashCode() + (Long.hashCode(this.id) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise both the id and the name must match.
        if (this != other) {
            if (!(other instanceof LeadSource)) {
                return false;
            }
            LeadSource leadSource = (LeadSource) other;
            if (this.id != leadSource.id || !Intrinsics.areEqual(this.name, leadSource.name)) {
                return false;
            }
        }
        return true;
    }
}
