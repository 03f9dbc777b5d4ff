/*
 * Writes a teams-structure record to its table and passes its teams to an IdListChildWriter. That
 * writer targets the teams child table and the teams_structure_id column. The nested extractor
 * hands it the structure's team list, and one shared extractor instance, built with arity 1 to
 * match invoke's single argument, serves all writes.
 */
package app.sync3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.teams2.TeamStructureResponse;
import com.selratia.base.api.model.Entity;
import com.selratia.base.provider.ProviderContract;

public final class TeamsStructureDescriptor extends BaseSyncHandler<TeamStructureResponse> {

    // Extracts the teams of a teams structure for the child table writer.
    public static final class TeamsExtractor extends Lambda<Iterable<? extends Entity>> implements Function1<TeamStructureResponse, Iterable<? extends Entity>> {
        public static final TeamsExtractor INSTANCE = new TeamsExtractor(1);

        public TeamsExtractor(int arity) {
            super(arity);
        }

        @Override
        public final Iterable<? extends Entity> invoke(TeamStructureResponse teamsStructure) {
            // Returns the team list exactly as the response holds it.
            return teamsStructure.getTeams();
        }
    }

    public TeamsStructureDescriptor() {
        super(ProviderContract.TeamsStructureUris.CONTENT_URI, new IdListChildWriter<>(ProviderContract.TeamsStructureTeamUris.CONTENT_URI, "teams_structure_id", TeamsExtractor.INSTANCE));
    }
}
