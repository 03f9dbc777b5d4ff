/*
 * Immutable pair of team id and name, with value equality, hashing and a readable toString; the
 * name must be non-null.
 */
package app.teams;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import org.chalup.microorm.annotations.Column;

/**
 * Value type for a team read from the API, with fields bound through Column names.
 */
public final class TeamName {

    @Column("id")
    private final long id;

    @Column("team_name")
    private final String teamName;

    public TeamName(long id, String teamName) {
        // A null name throws before any field is set.
        Intrinsics.checkNotNullParameter(teamName, "teamName");
        this.id = id;
        this.teamName = teamName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTeamName() {
        return this.teamName;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeamName)) {
            return false;
        }
        TeamName other = (TeamName) obj;
        // Ids are compared first, then names with null-safe equality.
        if (this.id != other.id) {
            return false;
        }
        return Intrinsics.areEqual(this.teamName, other.teamName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For id 1 and name "a", Long.hashCode(1) is 1 and "a".hashCode() is 97, so the result is
        // 97 + 31 = 128.
        return this.teamName.hashCode() + (Long.hashCode(this.id) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("TeamName(id=");
        builder.append(this.id);
        builder.append(", teamName=");
        return Builders.appendClosing(builder, this.teamName, ')');
    }
}
