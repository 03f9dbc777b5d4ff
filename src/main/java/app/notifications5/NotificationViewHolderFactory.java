/*
 * Chooses and builds the row view for each notification kind as a visitor. Each visit method
 * creates a fresh holder against the stored parent and inflater and returns only its itemView,
 * typed as Object by the visitor interface. Most kinds share the base NotificationViewHolder
 * through createBaseView. Appointment reassignment errors get the generic holder, task
 * reassignment errors get the plain holder, and task notifications get the task holder, which is
 * the only holder that receives the event bus. The four fields are set once in the constructor and
 * read by the visit methods.
 */
package app.notifications5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import com.selratia.base.notifications.center.AppointmentReassignmentErrorCenterNotification;
import com.selratia.base.notifications.center.CenterNotification;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mentions.MentionResolver;

import notifications.model.AttachmentNotification;
import notifications.model.ContactNotification;
import notifications.model.CustomFieldNotification;
import notifications.model.EmailNotification;
import notifications.model.EventInvitationNotification;
import notifications.model.NamedNotification;
import notifications.model.NoteNotification;
import notifications.model.ObjectNotification;
import notifications.model.PersonNotification;
import notifications.model.RelatedDealsNotification;
import notifications.model.RelatedObjectNotification;
import notifications.model.StageNotification;
import notifications.model.TaskAssignmentNotification;
import notifications.model.TaskNotification;

public final class NotificationViewHolderFactory implements NotificationCenterVisitor {

    /**
     * Each holder inflates into this parent, and the base and task holders take their context from
     * it for text formatting.
     */
    public final ViewGroup parent;
    public final LayoutInflater inflater;
    /**
     * This event bus is handed only to TaskNotificationViewHolder, and no other branch reads it.
     */
    public final Bus provider;
    /**
     * The mention resolver goes to the base and task holders for their text factory; the generic
     * and plain holders do not take it.
     */
    public final MentionResolver settings;

    @Override
    public final Object visitEmptyMultiple() {
        return createBaseView();
    }

    @Override
    public final Object visitEmptySystem() {
        return createBaseView();
    }

    /**
     * The base holder takes its arguments as parent, inflater, resolver, while the generic and
     * plain holders take inflater then parent.
     */
    public final View createBaseView() {
        return new NotificationViewHolder<>(parent, inflater, settings).itemView;
    }

    @Override
    public final Object visitAppointmentReassignmentError(AppointmentReassignmentErrorCenterNotification genericNotification) {
        return new GenericNotificationViewHolder(inflater, parent).itemView;
    }

    @Override
    public final Object visitTaskAssignment(TaskAssignmentNotification taskAssignmentNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitEmail(EmailNotification emailNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitNamed(NamedNotification namedNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitRelatedObject(RelatedObjectNotification relatedObjectNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitEmptySystemOther() {
        return createBaseView();
    }


    @Override
    public final Object visitAttachment(AttachmentNotification attachmentNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitEventInvitation(EventInvitationNotification eventInvitationNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitRelatedDeals(RelatedDealsNotification relatedDealsNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitContact(ContactNotification contactNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitPerson(PersonNotification personNotification) {
        return createBaseView();
    }


    @Override
    public final Object visitEmptyMultipleOther() {
        return createBaseView();
    }

    @Override
    public final Object visitCustomField(CustomFieldNotification customFieldNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitTask(TaskNotification taskNotification) {
        // Only this branch creates a row with the done checkbox and passes the bus along with the
        // resolver.
        return new TaskNotificationViewHolder(provider, parent, inflater, settings).itemView;
    }

    @Override
    public final Object visitStage(StageNotification stageNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitObject(ObjectNotification objectNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitNote(NoteNotification noteNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitTaskReassignmentError(CenterNotification.TaskReassignmentErrorCenterNotification plainNotification) {
        return new PlainNotificationViewHolder(inflater, parent).itemView;
    }

    @Override
    public final Object visitEmptySystemThird() {
        return createBaseView();
    }

    @Override
    public final Object visitEmptyMultipleThird() {
        return createBaseView();
    }

    /**
     * The parameter order is bus, parent, inflater, resolver, and the parent and inflater are
     * stored under different names than they are given.
     */
    public NotificationViewHolderFactory(Bus provider, ViewGroup viewGroup, LayoutInflater layoutInflater, MentionResolver settings) {
        parent = viewGroup;
        inflater = layoutInflater;
        this.provider = provider;
        this.settings = settings;
    }
}
