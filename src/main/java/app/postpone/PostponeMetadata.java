/*
 * Copies seven fields of a Postpone into analytics metadata under keys prefixed postpone_. The
 * three postpone events share it. Gson's addProperty stores a null value as JSON null, so unset
 * fields still appear as keys.
 */
package app.postpone;

import com.google.gson.JsonObject;

public final class PostponeMetadata {
    public static final void addPostponeFields(JsonObject metadata, PostponeResponse.Postpone postpone) {
        metadata.addProperty("postpone_id", postpone.getId());
        metadata.addProperty("postpone_unique", postpone.getUnique());
        metadata.addProperty("postpone_finished", postpone.getFinished());
        metadata.addProperty("postpone_success", postpone.getSuccess());
        metadata.addProperty("postpone_started_at", postpone.getStartedAt());
        metadata.addProperty("postpone_finished_at", postpone.getFinishedAt());
        metadata.addProperty("postpone_response", postpone.getResponse());
    }
}
