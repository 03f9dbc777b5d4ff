/*
 * Reports a deal's move to a pipeline stage as DealStageChanged, with a single "Moved To" property
 * taken from the stage's category.
 */
package app.analytics.events;

import com.selratia.base.pipelines.PipelineStageInfo;
import com.google.gson.JsonObject;

public final class DealStageChangedEvent extends BaseAnalyticsEvent {

    public final PipelineStageInfo stage;

    public DealStageChangedEvent(final PipelineStageInfo stage) {
        this.stage = stage;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        final String movedTo;

        // Only WON, LOST and UNQUALIFIED get their own label and every other category becomes
        // "Other Stage", so no category makes this throw; a null stage throws
        // NullPointerException.
        switch (stage.category) {
            case WON:
                movedTo = "Won";
                break;
            case LOST:
                movedTo = "Lost";
                break;
            case UNQUALIFIED:
                movedTo = "Unqualified";
                break;
            default:
                movedTo = "Other Stage";
        }

        metadata.addProperty("Moved To", movedTo);
    }

    @Override
    public final String name() {
        return "DealStageChanged";
    }
}
