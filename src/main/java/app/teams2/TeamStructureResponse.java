/*
 * Gson wrapper for the "teams" JSON array; getTeams returns the parsed list as held, which stays
 * null when the key is absent.
 */
package app.teams2;

import com.selratia.base.api.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TeamStructureResponse extends BaseModel {

    @SerializedName("teams")
    private List<TeamStructure> teams;

    public final List<TeamStructure> getTeams() {
        return this.teams;
    }
}
