/*
 * Defines fixed note-editor analytics events as singletons. Each nested subclass builds one
 * INSTANCE in its static block from an event name and a payload; the payload pairs a FieldError
 * holding two strings with the UI interaction type. All five share the first string "Enhancing
 * Notes" and differ in name and second string, and every constructor passes both parts up to the
 * combined-event base.
 */
package com.selratia.base.ui.notes;

import analytics.AnalyticsEvent;

import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.things.edit.model.FieldError;

/**
 * Abstract, so instances come from subclasses such as the nested singletons below.
 */
public abstract class NoteAnalyticsEvent extends AnalyticsEvent.CombinedEvent {

    public static final class StarSelected extends NoteAnalyticsEvent {

        /**
         * Built once, when the class is first initialised; the public constructor still allows
         * more instances with other contents.
         */
        public static final NoteAnalyticsEvent.StarSelected INSTANCE;

        static {
            // Each subclass has its own snake_case event name, so renaming one changes the name
            // its events are tracked under.
            AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("star_button_selected");
            FieldError fieldError = new FieldError("Enhancing Notes", "Composer Star selected");
            INSTANCE = new NoteAnalyticsEvent.StarSelected(eventName, new AnalyticsEvent.EventPayload(fieldError, GatheringContext.InteractionType.UI));
        }

        public StarSelected(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
            super(eventName, eventPayload);
        }
    }

    public static final class StarUnselected extends NoteAnalyticsEvent {

        /**
         * Counterpart of StarSelected for turning the star off, with the same first string and a
         * different name and label.
         */
        public static final NoteAnalyticsEvent.StarUnselected INSTANCE;

        static {
            AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("star_button_unselected");
            FieldError fieldError = new FieldError("Enhancing Notes", "Composer Star unselected");
            INSTANCE = new NoteAnalyticsEvent.StarUnselected(eventName, new AnalyticsEvent.EventPayload(fieldError, GatheringContext.InteractionType.UI));
        }

        public StarUnselected(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
            super(eventName, eventPayload);
        }
    }

    public static final class StarredNoteSaved extends NoteAnalyticsEvent {

        /**
         * Records a save rather than a toggle; the payload layout is the same as in the toggle
         * events.
         */
        public static final NoteAnalyticsEvent.StarredNoteSaved INSTANCE;

        static {
            AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("starred_note_saved");
            FieldError fieldError = new FieldError("Enhancing Notes", "Starred Note saved");
            INSTANCE = new NoteAnalyticsEvent.StarredNoteSaved(eventName, new AnalyticsEvent.EventPayload(fieldError, GatheringContext.InteractionType.UI));
        }

        public StarredNoteSaved(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
            super(eventName, eventPayload);
        }
    }

    public static final class TaggedNoteSaved extends NoteAnalyticsEvent {

        /**
         * Like StarredNoteSaved, but for a save of a note that has tags.
         */
        public static final NoteAnalyticsEvent.TaggedNoteSaved INSTANCE;

        static {
            AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("tagged_note_saved");
            FieldError fieldError = new FieldError("Enhancing Notes", "Tagged Note saved");
            INSTANCE = new NoteAnalyticsEvent.TaggedNoteSaved(eventName, new AnalyticsEvent.EventPayload(fieldError, GatheringContext.InteractionType.UI));
        }

        public TaggedNoteSaved(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
            super(eventName, eventPayload);
        }
    }

    public static final class TagButtonTapped extends NoteAnalyticsEvent {

        /**
         * Fired for a tap on the tag icon; it is not tied to a save.
         */
        public static final NoteAnalyticsEvent.TagButtonTapped INSTANCE;

        static {
            AnalyticsEvent.EventName eventName = new AnalyticsEvent.EventName("tag_button_tapped");
            FieldError fieldError = new FieldError("Enhancing Notes", "Tag icon clicked");
            INSTANCE = new NoteAnalyticsEvent.TagButtonTapped(eventName, new AnalyticsEvent.EventPayload(fieldError, GatheringContext.InteractionType.UI));
        }

        public TagButtonTapped(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
            super(eventName, eventPayload);
        }
    }

    /**
     * Subclasses pass their name and payload through unchanged.
     */
    public NoteAnalyticsEvent(AnalyticsEvent.EventName eventName, AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
