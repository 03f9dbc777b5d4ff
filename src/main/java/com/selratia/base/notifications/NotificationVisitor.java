/*
 * Declares twenty-two visit methods, one for each notification model class, and each returns a
 * result of type T for that class. An implementation supplies the handling for each type.
 * NotificationIntentVisitor, for example, uses Object as T and returns an Intent from each method.
 * Adding a notification class means adding a method here and in every implementation.
 */
package com.selratia.base.notifications;

import notifications.model.AttachmentNotification;
import notifications.model.BatchAssignmentNotification;
import notifications.model.CalendarEventNotification;
import notifications.model.ChildrenNotification;
import notifications.model.ContactNotification;
import notifications.model.CustomFieldNotification;
import notifications.model.EmailNotification;
import notifications.model.EventInvitationNotification;
import notifications.model.GroupNotification;
import notifications.model.NamedNotification;
import notifications.model.NoteNotification;
import notifications.model.ObjectNotification;
import notifications.model.PersonNotification;
import notifications.model.PlaceholderNotification;
import notifications.model.RelatedDealsNotification;
import notifications.model.RelatedObjectNotification;
import notifications.model.ReminderNotification;
import notifications.model.SimpleNotification;
import notifications.model.StageNotification;
import notifications.model.TaskAssignmentNotification;
import notifications.model.TaskNotification;
import notifications.model.UnknownNotification;

public interface NotificationVisitor<T> {
    /**
     * Fallback for notifications of an unrecognised kind; the intent implementation opens the
     * notifications list for them.
     */
    T visitGenericEntry(UnknownNotification notification);

    T visitBatch(BatchAssignmentNotification notification);

    T visitNoteEdit(NoteNotification notif);

    T visitInbox(RelatedDealsNotification notif);

    T visitLeadEvent(ContactNotification notif);

    T visitTask(TaskAssignmentNotification notif);

    T visitSentMessage(EmailNotification notif);

    T visitFile(AttachmentNotification notification);

    T visitItem(EventInvitationNotification notification);

    T visitDeal(StageNotification notification);

    T visitContact(ObjectNotification notification);

    /**
     * The intent implementation handles only the call, note and visit activity types and throws
     * for any other.
     */
    T visitActivity(RelatedObjectNotification notification);

    T visitLeadChange(PersonNotification notification);

    /**
     * The intent implementation accepts only the resource types Deal, Lead and Contact.
     */
    T visitTyped(CustomFieldNotification notification);

    T visitTaskChange(TaskNotification notif);

    T visitDealReminder(NamedNotification notif);

    T visitMail(CalendarEventNotification notif);

    T visitDealBatch(ChildrenNotification notification);

    T visitGenericMessage(SimpleNotification notification);

    T visitGenericNotice(PlaceholderNotification notification);

    T visitLeadBatch(GroupNotification notification);

    T visitTaskReminder(ReminderNotification notification);
}
