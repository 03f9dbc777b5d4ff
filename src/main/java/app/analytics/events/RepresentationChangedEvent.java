/*
 * Records a working list switching view mode and sends both the previous and current modes as
 * readable labels.
 */
package app.analytics.events;

import app.working.representation.ListDataSource;
import com.selratia.base.api.model.WorkingList;
import com.google.gson.JsonObject;

public final class RepresentationChangedEvent extends BaseWorkingListEvent {
    public final ListDataSource previousRepresentation;
    public final ListDataSource currentRepresentation;

    public RepresentationChangedEvent(WorkingList workingList, ListDataSource previous, ListDataSource current) {
        super("Representation Changed", workingList, 2);
        this.previousRepresentation = previous;
        this.currentRepresentation = current;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        // viewModeLabel turns, for example, STAGE_VIEW into "Stage View". It throws for any
        // unlisted mode or null, so both fields must hold one of the four handled modes.
        metadata.addProperty("from", EventMetadata.viewModeLabel(this.previousRepresentation));
        metadata.addProperty("to", EventMetadata.viewModeLabel(this.currentRepresentation));
    }
}
