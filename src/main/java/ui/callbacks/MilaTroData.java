/*
 * The implementation builds its views in createView and emits user input as ViewEvent values
 * through actions(). It draws whole ViewState snapshots in render and performs one-off SideActions
 * through handleSideAction. The event and state classes that carry data override equals and
 * hashCode field by field, so two identical states or events compare equal and can be dropped as
 * duplicates. Data-less cases such as Loading or SaveClicked have no equals override and are
 * shared through their single INSTANCE.
 */
package ui.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.List;
import java.util.Objects;

import mentions.MentionData;

import rx.Observable;

/**
 * The geo visit screen's view: its lifecycle calls, the events it emits and the states it renders.
 */
public interface MilaTroData {

    void createView(LayoutInflater inflater, ViewGroup parent);

    void createOptionsMenu(Menu menu, MenuInflater inflater);

    /**
     * Returns whether the item was handled, as Android menu callbacks do.
     */
    boolean onMenuItemSelected(MenuItem item);

    void onBackPressed();

    /**
     * Writes into the platform instance-state Bundle; restoreState must read back the same keys
     * from the Bundle it receives.
     */
    void saveState(Bundle outState);

    void restoreState(Bundle inState);

    void unbind();

    /**
     * An RxJava 1 Observable carrying the stream of ViewEvents that the user's input produces.
     */
    Observable<ViewEvent> actions();

    /**
     * Takes a complete ViewState, either Loading or Loaded with every section, rather than a
     * change to apply.
     */
    void render(ViewState viewModel);

    /**
     * SideActions are not part of ViewState, so rendering the same state again does not repeat
     * them.
     */
    void handleSideAction(SideAction sideAction);

    /**
     * Abstract and without members; each subclass is one kind of input, told apart by its type.
     */
    abstract class ViewEvent {

        /**
         * Carries the whole note text. Objects.equals makes two null texts equal too, and the hash
         * of a null text is 0.
         */
        public static final class NoteChanged extends ViewEvent {
            public final String noteContent;

            public NoteChanged(String noteContent) {
                this.noteContent = noteContent;
            }

            @Override
            public boolean equals(Object other) {
                return this == other || (other instanceof NoteChanged && Objects.equals(noteContent, ((NoteChanged) other).noteContent));
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(noteContent);
            }
        }

        public static final class EditingChanged extends ViewEvent {
            public final boolean isEditing;

            public EditingChanged(boolean isEditing) {
                this.isEditing = isEditing;
            }

            @Override
            public boolean equals(Object other) {
                return this == other || (other instanceof EditingChanged && isEditing == ((EditingChanged) other).isEditing);
            }

            @Override
            public int hashCode() {
                // Boolean.hashCode gives 1231 for true and 1237 for false, which keeps the hash
                // consistent with equals on the flag.
                return Boolean.hashCode(isEditing);
            }
        }

        public static final class MentionAdded extends ViewEvent {
            public final int position;

            public MentionAdded(int position) {
                this.position = position;
            }

            @Override
            public boolean equals(Object other) {
                // Compares the int position directly; the hash is the position itself, so
                // MentionAdded(3) hashes to 3.
                return this == other || (other instanceof MentionAdded && position == ((MentionAdded) other).position);
            }

            @Override
            public int hashCode() {
                return position;
            }
        }

        /**
         * Events without data have no equals override, so equality is identity. A second new
         * OutcomeSelectorClicked() would not equal INSTANCE.
         */
        public static final class OutcomeSelectorClicked extends ViewEvent {
            public static final OutcomeSelectorClicked INSTANCE = new OutcomeSelectorClicked();
        }

        public static final class RetryClicked extends ViewEvent {
            public static final RetryClicked INSTANCE = new RetryClicked();
        }

        public static final class BackClicked extends ViewEvent {
            public static final BackClicked INSTANCE = new BackClicked();
        }

        public static final class SaveClicked extends ViewEvent {
            public static final SaveClicked INSTANCE = new SaveClicked();
        }
    }

    /**
     * Side actions override neither equals nor hashCode, so two SetNoteCursor(5) objects are
     * distinct.
     */
    abstract class SideAction {

        public static final class ToolbarVisibility extends SideAction {
            public final boolean visible;

            public ToolbarVisibility(boolean visible) {
                this.visible = visible;
            }
        }

        public static final class SetNoteCursor extends SideAction {
            public final int position;

            public SetNoteCursor(int position) {
                this.position = position;
            }
        }

        public static final class ShowMentions extends SideAction {
            public static final ShowMentions INSTANCE = new ShowMentions();
        }
    }

    /**
     * Only two states: Loading as one shared instance, and Loaded with five sections.
     */
    abstract class ViewState {

        public static final class Loading extends ViewState {
            public static final Loading INSTANCE = new Loading();
        }

        public static final class Loaded extends ViewState {
            public final ExistingVisit existingVisit;
            public final MilaTroRelatedEntityData relatedEntity;
            public final LocationStatus location;
            public final MilaTroOutcomeSelectorData outcome;
            public final NoteData note;

            public Loaded(ExistingVisit existingVisit, MilaTroRelatedEntityData relatedEntity, LocationStatus location, MilaTroOutcomeSelectorData outcome, NoteData note) {
                this.existingVisit = existingVisit;
                this.relatedEntity = relatedEntity;
                this.location = location;
                this.outcome = outcome;
                this.note = note;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Loaded)) {
                    return false;
                }
                Loaded loaded = (Loaded) other;
                // Compares field by field with Objects.equals, so each section's own equals
                // decides the result, and a null section equals only null.
                return Objects.equals(existingVisit, loaded.existingVisit) && Objects.equals(relatedEntity, loaded.relatedEntity)
                        && Objects.equals(location, loaded.location) && Objects.equals(outcome, loaded.outcome) && Objects.equals(note, loaded.note);
            }

            @Override
            public int hashCode() {
                // Objects.hash over the same five fields makes equal states hash equally.
                return Objects.hash(existingVisit, relatedEntity, location, outcome, note);
            }
        }
    }

    final class ExistingVisit {
        public final String text;
        public final String caption;

        public ExistingVisit(String text, String caption) {
            this.text = text;
            this.caption = caption;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExistingVisit)) {
                return false;
            }
            ExistingVisit existingVisit = (ExistingVisit) other;
            // Either field may be null; two visits with null text and the same caption are equal.
            return Objects.equals(text, existingVisit.text) && Objects.equals(caption, existingVisit.caption);
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, caption);
        }
    }

    final class MilaTroRelatedEntityData {
        public final String body;
        public final String caption;
        public final int iconRes;

        public MilaTroRelatedEntityData(String body, String caption, int iconRes) {
            this.body = body;
            this.caption = caption;
            this.iconRes = iconRes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MilaTroRelatedEntityData)) {
                return false;
            }
            MilaTroRelatedEntityData data = (MilaTroRelatedEntityData) other;
            // iconRes is a plain int compared with ==; Objects.hash boxes it for hashing.
            return Objects.equals(body, data.body) && Objects.equals(caption, data.caption) && iconRes == data.iconRes;
        }

        @Override
        public int hashCode() {
            return Objects.hash(body, caption, iconRes);
        }
    }

    /**
     * Enum constants are single instances, so == in LocationStatus.equals compares their values.
     */
    enum ProgressState {
        GONE,
        IDLE,
        BUSY
    }

    final class LocationStatus {
        public final String title;
        public final int titleColor;
        public final boolean smallIconVisible;
        public final String caption;
        public final ProgressState retryState;

        public LocationStatus(String title, int titleColor, boolean smallIconVisible, String caption, ProgressState retryState) {
            this.title = title;
            this.titleColor = titleColor;
            this.smallIconVisible = smallIconVisible;
            this.caption = caption;
            this.retryState = retryState;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LocationStatus)) {
                return false;
            }
            LocationStatus status = (LocationStatus) other;
            // Compares the int titleColor and the boolean by value, and retryState by enum
            // identity.
            return Objects.equals(title, status.title) && titleColor == status.titleColor && smallIconVisible == status.smallIconVisible
                    && Objects.equals(caption, status.caption) && retryState == status.retryState;
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, titleColor, smallIconVisible, caption, retryState);
        }
    }

    final class MilaTroOutcomeSelectorData {
        /**
         * A nullable Integer, so Objects.equals is used. A null color and any set color differ,
         * and two nulls are equal.
         */
        public final Integer color;
        public final String text;
        public final boolean hasError;

        public MilaTroOutcomeSelectorData(Integer color, String text, boolean hasError) {
            this.color = color;
            this.text = text;
            this.hasError = hasError;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MilaTroOutcomeSelectorData)) {
                return false;
            }
            MilaTroOutcomeSelectorData data = (MilaTroOutcomeSelectorData) other;
            return Objects.equals(color, data.color) && Objects.equals(text, data.text) && hasError == data.hasError;
        }

        @Override
        public int hashCode() {
            return Objects.hash(color, text, hasError);
        }
    }

    final class NoteData {
        public final String content;
        public final List<MentionData> mentionedUsers;

        public NoteData(String content, List<MentionData> mentionedUsers) {
            this.content = content;
            this.mentionedUsers = mentionedUsers;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoteData)) {
                return false;
            }
            NoteData noteData = (NoteData) other;
            // List equality compares elements in order through MentionData's equals, so the same
            // mentions in another order give a different NoteData.
            return Objects.equals(content, noteData.content) && Objects.equals(mentionedUsers, noteData.mentionedUsers);
        }

        @Override
        public int hashCode() {
            return Objects.hash(content, mentionedUsers);
        }
    }
}
