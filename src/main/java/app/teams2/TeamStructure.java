/*
 * Team model read from JSON through Gson and from the database through MicroOrm, holding a name,
 * an owner and an optional parent team. Only teamsStructureId can change after construction,
 * through its setter. The mask constructor fills in the default for externalClientId and forwards
 * to the full constructor.
 */
package app.teams2;

import com.selratia.base.api.model.AbstractEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

import com.google.gson.annotations.SerializedName;

public final class TeamStructure extends AbstractEntity {

    @Column("team_name")
    @SerializedName("name")
    private final String teamName;

    @Column("owner_id")
    @SerializedName("owner_id")
    private final long ownerId;

    @Column("parent_team_id")
    @SerializedName("parent_team_id")
    private final Long parentTeamId;

    @Column("teams_structure_id")
    private long teamsStructureId;

    // Default-argument bridge: bit 4 in mask leaves externalClientId null.
    public TeamStructure(long localId, long id, Long externalClientId, long teamsStructureId, Long parentTeamId, String teamName, long ownerId, int mask, DefaultConstructorMarker marker) {
        // With mask 4, or any mask that has that bit set such as 5, externalClientId becomes null;
        // with mask 0 the passed value is kept.
        this(localId, id, (mask & 4) != 0 ? null : externalClientId, teamsStructureId, parentTeamId, teamName, ownerId);
    }

    /**
     * Only teamName is null-checked; parentTeamId and externalClientId may be null.
     */
    public TeamStructure(long localId, long id, Long externalClientId, long teamsStructureId, Long parentTeamId, String teamName, long ownerId) {
        super(localId, id, externalClientId);
        Intrinsics.checkNotNullParameter(teamName, "teamName");
        this.teamsStructureId = teamsStructureId;
        this.parentTeamId = parentTeamId;
        this.teamName = teamName;
        this.ownerId = ownerId;
    }


    public final void setTeamsStructureId(long teamsStructureId) {
        this.teamsStructureId = teamsStructureId;
    }
}
