/*
 * Reports mention activity under the Mentions category. Kind 1 names the event MentionAdded and
 * any other kind names it MentionAddTapped. The metadata adds the mention's source label after the
 * parent's fields.
 */
package app.analytics.events;

import com.selratia.base.ui.things.edit.model.FieldError;
import com.google.gson.JsonObject;

public final class MentionEvent extends FieldError {
    public final MentionSource source;
    // 1: mention added, otherwise: mention add tapped
    public final int kind2;

    public MentionEvent(MentionSource mentionSourceView, int kind) {
        super("Mentions", kind == 1 ? "MentionAdded" : "MentionAddTapped");
        this.kind2 = kind;
        this.source = mentionSourceView;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Both branches do the same work, so the source label is written the same way whatever the
        // kind.
        switch (kind2) {
            case 0:
                super.addMetadata(metadata);
                metadata.addProperty("source", this.source.getLabel());
                return;
            default:
                super.addMetadata(metadata);
                metadata.addProperty("source", this.source.getLabel());
                return;
        }
    }
}
