/*
 * Lets callers act on every notification-center entry kind through double dispatch: each entry's
 * accept calls one of these methods and returns its result typed as T. The two reassignment-error
 * entries call visitAppointmentReassignmentError and visitTaskReassignmentError directly, while
 * the wrapper hands dispatch to its wrapped model. NotificationSectionVisitor implements it to
 * pick a grouping section, and CenterNotification.createView expects an implementation that
 * returns View. The visitEmpty methods take no argument, so their result can depend only on the
 * visitor's own state.
 */
package com.selratia.base.notifications.center;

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

/**
 * One method per notification kind.
 */
public interface NotificationCenterVisitor<T> {
    T visitAppointmentReassignmentError(AppointmentReassignmentErrorCenterNotification notification);

    /**
     * In NotificationSectionVisitor, all three visitEmptyMultiple variants return a
     * MultipleActionsSection, and all three visitEmptySystem variants return a
     * SystemMessagesSection.
     */
    T visitEmptyMultiple();

    T visitTaskReassignmentError(CenterNotification.TaskReassignmentErrorCenterNotification taskReassignmentErrorNotification);

    T visitNote(NoteNotification noteNotification);

    T visitRelatedDeals(RelatedDealsNotification relatedDealsNotification);

    T visitContact(ContactNotification contactNotification);

    T visitEmptySystem();

    T visitTaskAssignment(TaskAssignmentNotification taskAssignmentNotification);

    T visitEmail(EmailNotification emailNotification);

    T visitEmptySystemOther();

    T visitAttachment(AttachmentNotification attachmentNotification);

    T visitEventInvitation(EventInvitationNotification invitationNotification);

    T visitEmptySystemThird();

    T visitStage(StageNotification stageNotification);

    T visitObject(ObjectNotification objectNotification);

    T visitRelatedObject(RelatedObjectNotification relatedObjectNotification);

    T visitPerson(PersonNotification personNotification);

    T visitEmptyMultipleOther();

    T visitCustomField(CustomFieldNotification customFieldNotification);

    T visitEmptyMultipleThird();

    T visitTask(TaskNotification taskNotification);

    T visitNamed(NamedNotification namedNotification);
}
