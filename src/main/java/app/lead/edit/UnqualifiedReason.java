/*
 * Holds one unqualify reason as an id and a non-null name. equals and hashCode cover both fields,
 * so two reasons with the same id but different names are not equal.
 */
package app.lead.edit;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value object for one unqualify reason; id and name map to the JSON keys "id" and "name" through
 * Column.
 */
public final class UnqualifiedReason {

    @Column("id")
    private final long id;

    @Column("name")
    private final String name;

    public UnqualifiedReason(long id, String name) {
        // The name must be non-null, which hashCode relies on; id has no range check, so any long
        // is accepted.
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

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof UnqualifiedReason)) {
            return false;
        }
        if(this.id != ((UnqualifiedReason)other).id) {
            return false;
        }
        if(!Intrinsics.areEqual(this.name, ((UnqualifiedReason)other).name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Name hash plus 31 times the id's hash, matching the two fields equals compares.
        return this.name.hashCode() + Long.hashCode(this.id) * 31;
    }

    @Override
    public String toString() {
        return "UnqualifiedReason(id=" + this.id + ", name=" + this.name + ")";
    }
}
