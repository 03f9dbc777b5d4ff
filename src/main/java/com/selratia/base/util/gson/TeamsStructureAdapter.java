/*
 * After a team structure response is read, the response's id is copied onto each team in its list,
 * tying every team to the structure it arrived in.
 */
package com.selratia.base.util.gson;

import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

import app.teams2.TeamStructure;
import app.teams2.TeamStructureResponse;

public final class TeamsStructureAdapter implements SmartTypeAdapterFactory.ReadHandler<TeamStructureResponse> {
    @Override // com.selratia.base.util.gson.SmartTypeAdapterFactory.ReadHandler
    public final void read(JsonElement element, TeamStructureResponse obj) {
        TeamStructureResponse teamsStructure = obj;
        Intrinsics.checkNotNullParameter(teamsStructure, "teamsStructure");
        Intrinsics.checkNotNullParameter(element, "element");
        for (TeamStructure teamStructure : teamsStructure.getTeams()) {
            // The id is read from the response on every pass, so all teams in the list receive the
            // same value.
            teamStructure.setTeamsStructureId(teamsStructure.getId());
        }
    }
}
