/*
 * Reports a saved note as "NoteSaved" with its id and whether it has mentions. When they are
 * known, it also adds the target the note was added to and an aggregation flag. NoteTarget maps
 * each target to the label written under "Added To".
 */
package app.analytics.events;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;

public final class NoteSavedEvent extends BaseAnalyticsEvent {

    public final long noteId;

    /**
     * Boxed so the flag can be unknown; null leaves the "Aggregation" key out.
     */
    public final Boolean aggregation;

    /**
     * Null leaves the "Added To" key out.
     */
    public final NoteTarget addedTo;

    public final boolean hasMentions;

    public enum NoteTarget {
        LEAD("Lead"),
        DEAL("Deal"),
        CONTACT_COMPANY("Company Contact"),
        CONTACT_PERSON("Person Contact");

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static final Companion Companion = new Companion();

        private final String label;

        NoteTarget(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }

        public static final class Companion {
        }
    }

    public NoteSavedEvent(long noteId, Boolean aggregation, NoteTarget addedTo, boolean hasMentions) {
        this.noteId = noteId;
        this.aggregation = aggregation;
        this.addedTo = addedTo;
        this.hasMentions = hasMentions;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // For example, CONTACT_PERSON writes "Added To": "Person Contact".
        if (addedTo != null) {
            metadata.addProperty("Added To", addedTo.getLabel());
        }
        if (aggregation != null) {
            metadata.addProperty("Aggregation", aggregation);
        }

        // Unlike the optional keys above, the mentions flag and note id are written every time.
        metadata.addProperty("has_mentions", hasMentions);
        metadata.addProperty("note_id", noteId);
    }

    @Override
    public final String name() {
        return "NoteSaved";
    }
}
