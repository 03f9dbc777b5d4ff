/*
 * Contract for the appointment edit screen. User input comes out as Rx observables, and the
 * presenter pushes state back through setters and paired show/hide calls. Two small value classes
 * bundle a clicked invitation or context item with whether a reassignment error should be shown
 * for it, so one click event carries both.
 */
package appointments;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import java.util.AbstractList;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import app.agenda.Builders;
import rx.subjects.BehaviorSubject;

public abstract interface AppointmentEditView {

    /**
     * Emitted by getContextItemClicks, so a click handler receives the item together with its
     * reassignment-error flag.
     */
    final class ContextItemViewData {
        public final ContextItem contextItem;
        public final boolean showReassignmentError;

        public ContextItemViewData(ContextItem contextItem, boolean showReassignmentError) {
            // Fails at construction on null, which lets hashCode dereference contextItem without
            // its own check.
            Intrinsics.checkNotNullParameter(contextItem, "contextItem");
            this.contextItem = contextItem;
            this.showReassignmentError = showReassignmentError;
        }

        /**
         * Value equality over both fields. The same item with a different error flag is a
         * different value, so a change in the flag alone counts as a change.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ContextItemViewData)) {
                return false;
            }
            ContextItemViewData contextItemViewData = (ContextItemViewData) other;
            return Intrinsics.areEqual(this.contextItem, contextItemViewData.contextItem) && this.showReassignmentError == contextItemViewData.showReassignmentError;
        }

        public int hashCode() {
            // Matches equals by combining both fields. For an item hash h, a true flag gives h*31
            // + 1231 and a false flag gives h*31 + 1237, since those are Boolean.hashCode's
            // values.
            return (this.contextItem.hashCode() * 31) + Boolean.hashCode(this.showReassignmentError);
        }

        public String toString() {
            // The text form is built field by field; the last step hands the flag and closing
            // parenthesis to Builders.appendBoolean.
            StringBuilder sb = new StringBuilder("ContextItemViewData(contextItem=");
            sb.append(this.contextItem);
            sb.append(", showReassignmentError=");
            return Builders.appendBoolean(sb, this.showReassignmentError, ')');
        }
    }

    /**
     * Same pairing as ContextItemViewData but for an invitation, emitted by getInviteesItemClicks.
     */
    final class InvitationViewData {
        public final Invitation invitation;
        public final boolean showReassignmentError;

        public InvitationViewData(Invitation invitation, boolean showReassignmentError) {
            // Null is rejected here so that equals and hashCode can rely on a non-null invitation.
            Intrinsics.checkNotNullParameter(invitation, "invitation");
            this.invitation = invitation;
            this.showReassignmentError = showReassignmentError;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InvitationViewData)) {
                return false;
            }
            InvitationViewData invitationViewData = (InvitationViewData) other;
            // Both the invitation and the error flag must match for two values to be equal.
            return Intrinsics.areEqual(this.invitation, invitationViewData.invitation) && this.showReassignmentError == invitationViewData.showReassignmentError;
        }

        public int hashCode() {
            // Built the same way as the context-item hash: the invitation hash times 31, plus 1231
            // for true or 1237 for false.
            return (this.invitation.hashCode() * 31) + Boolean.hashCode(this.showReassignmentError);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("InvitationViewData(invitation=");
            sb.append(this.invitation);
            sb.append(", showReassignmentError=");
            return Builders.appendBoolean(sb, this.showReassignmentError, ')');
        }
    }

    /**
     * Streams typed Void carry only the fact of a click, so subscribers react to the event and
     * read any state they need from elsewhere.
     */
    abstract Observable<Void> getContextAddClicks();

    abstract Observable<Boolean> getAllDayChanges();

    abstract Observable<Boolean> getCopyLocationChanges();

    abstract Observable<Void> getCalendarPreviewClicks();

    abstract Observable<ContextItemViewData> getContextItemClicks();

    abstract Observable<Void> getStartItemClicks();

    abstract Observable<Void> getEndItemClicks();

    abstract Observable<InvitationViewData> getInviteesItemClicks();

    abstract Observable<Void> getInviteesAddClicks();

    abstract Observable<Void> getLocationClicks();

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber
     * still sees a dismissal already emitted.
     */
    abstract BehaviorSubject createDismissSubject();

    /**
     * RSVP choices arrive as Integer status ids rather than enum values.
     */
    abstract Observable<Integer> getRsvpStatusChanges();

    abstract Observable<Void> getReminderClicks();

    abstract Observable<Void> getOwnerModifyClicks();

    /**
     * Visibility is mostly set through separate show and hide methods, so a caller updating a
     * section has to call one of each pair to leave it in a known state.
     */
    void setCopyLocationChecked(boolean checked);

    void hideSlotValidationError();

    void showSlotValidationError();

    void showOwnerModifyButton();

    /**
     * Unlike most sections, the attendee-limit error takes its visibility as a flag.
     */
    void setAttendeeLimitErrorVisible(boolean visible);
    void hideOwnerModifyButton();

    void setTitle(String title);

    void focusTitle();

    void finishActivity();

    void setTimeSpan(DateTime start, DateTime end, boolean isAllDay);

    void setCopyLocationText(String locationName);

    void showAttendeeRequiredWarning();
    void hideAttendeeRequiredInfo();

    void hideCopyLocation();

    void showCopyLocation();

    void showChangedExternallySnackbar();
    void showAttendeeRequiredInfo();
    void setLocation(String address);

    void uncheckSendInvitations();

    void checkSendInvitations();

    void hideInviteesAddItem();

    void showInviteesAddItem();
    void hideSendInvitations();

    void setInvitees(AbstractList items);

    void setKeepInviteesUpdatedText();

    void setSendInvitationsInformText();

    void setDescription(String description);

    void showSendInvitations();

    void showViewContainer();

    void hideRsvpSection();

    void showOwnerCaption(String caption);

    void showReassignInfo(String ownerName);
    void hideReassignInfo();

    void enableOwnerModify();

    void disableOwnerModify();

    void showRsvpSection();

    void hideCalendarPreview();

    void showCalendarPreview();

    void hideContextAddItem();

    void showContextAddItem();

    void setContextItems(AbstractList items);

    void showOwnerIcon();

    void showTimeSpan();

    void hideTimeSpan();

    String getTitle();

    String getDescription();

    boolean isCopyLocationChecked();

    boolean isSendInvitationsChecked();

    /**
     * Takes the owner name along with the span, unlike setTimeSpan, which takes the all-day flag.
     */
    void showDateAndTime(String ownerName, DateTime start, DateTime end);

    void showOwnerTimeTitle();

    void hideOwnerTimeTitle();

    void showOwnerTimeIcon();

    void setReminderCaption(int reminderValue);

    void checkRsvpStatus(int responseStatus);

    void setReminderVisible(boolean visible);
}
