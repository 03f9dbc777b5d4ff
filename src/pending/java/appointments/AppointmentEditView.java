package appointments;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;

import java.util.AbstractList;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import app.agenda.Builders;
import rx.subjects.BehaviorSubject;

/**
 * Editable appointment form. The nested classes pair an item with whether to flag a reassignment
 * error.
 */
public abstract interface AppointmentEditView {

    /**
     * Value type; equality and hash use both fields, so the same item with a different error flag
     * is a distinct value.
     */
    final class ContextItemViewData {
        public final ContextItem contextItem;
        public final boolean showReassignmentError;

        public ContextItemViewData(ContextItem contextItem, boolean showReassignmentError) {
            Intrinsics.checkNotNullParameter(contextItem, "contextItem");
            this.contextItem = contextItem;
            this.showReassignmentError = showReassignmentError;
        }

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
            // Standard 31-multiplier combine, matching equals.
            return (this.contextItem.hashCode() * 31) + Boolean.hashCode(this.showReassignmentError);
        }

        public String toString() {
            StringBuilder sb2 = new StringBuilder("ContextItemViewData(contextItem=");
            sb2.append(this.contextItem);
            sb2.append(", showReassignmentError=");
            return Builders.appendBoolean(sb2, this.showReassignmentError, ')');
        }
    }

    /**
     * Value type for an invitee row, with the same equality rules as ContextItemViewData.
     */
    final class InvitationViewData {
        public final Invitation invitation;
        public final boolean showReassignmentError;

        public InvitationViewData(Invitation invitation, boolean showReassignmentError) {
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
            return Intrinsics.areEqual(this.invitation, invitationViewData.invitation) && this.showReassignmentError == invitationViewData.showReassignmentError;
        }

        public int hashCode() {
            return (this.invitation.hashCode() * 31) + Boolean.hashCode(this.showReassignmentError);
        }

        public String toString() {
            StringBuilder sb2 = new StringBuilder("InvitationViewData(invitation=");
            sb2.append(this.invitation);
            sb2.append(", showReassignmentError=");
            return Builders.appendBoolean(sb2, this.showReassignmentError, ')');
        }
    }

    abstract Observable<Void> getAddContextItemClicks();

    abstract Observable<Boolean> getAllDayChanges();

    abstract Observable<Boolean> getAllDayStates();

    abstract Observable<Void> getCancelClicks();

    /**
     * Emits the removed row together with its error flag.
     */
    abstract Observable<ContextItemViewData> getContextItemRemovals();

    abstract Observable<Void> getDateClicks();

    abstract Observable<Void> getDiscardClicks();

    abstract Observable<InvitationViewData> getInvitationRemovals();

    abstract Observable<Void> getInviteeClicks();

    abstract Observable<Void> getLocationClicks();

    abstract BehaviorSubject getLocationSelections();

    abstract Observable<Integer> getReminderClicks();

    abstract Observable<Void> getRemoveInviteeClicks();

    abstract Observable<Void> getSaveClicks();

    void setEditable(boolean z10);

    void hideProgressBar();

    void showProgressBar();

    void showEditAction();

    void setTimeEditable(boolean z10);
    void hideEditAction();

    void setTitle(String str);

    void clearTitleError();

    void dismissKeyboard();

    void setDates(DateTime dateTime, DateTime dateTime2, boolean z10);

    void setTitleError(String str);

    void showTitleError();
    void hideTitleError();

    void hideLocation();

    void showLocation();

    void showLocationError();
    void hideLocationError();
    void setLocation(String str);

    void clearLocation();

    void hideInvitationsError();

    void hideInvitationsEmpty();

    void showInvitationsEmpty();
    void clearInvitees();

    void setInvitees(AbstractList abstractList);

    void clearDescription();

    void hideDescriptionError();

    void setDescription(String str);

    void showDescriptionEditor();

    void showEditScreen();

    void hideEditScreen();

    void setOwnerName(String str);

    void setOwnerAvatarUrl(String str);

    void showOwnerSelector();

    void hideOwnerError();

    void showOwnerError();

    void showConfirmDiscard();

    void showCloseWarning();

    void clearErrors();

    void closeScreen();

    void setContextItems(AbstractList abstractList);

    void showValidationErrors();

    void showDates();

    void hideDates();

    String getTitle();

    String getLocationText();

    boolean isValid();

    boolean hasUnsavedChanges();

    void setAppointmentDetails(String str, DateTime dateTime, DateTime dateTime2);

    void hideReminderDialog();

    void showKeyboard();

    void hideKeyboard();

    void setReminderOffset(int i10);

    void setReminder(int i10);

    void setAllDay(boolean z10);
}
