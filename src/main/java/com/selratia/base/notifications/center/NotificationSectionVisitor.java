/*
 * Decides which section a notification-center entry is grouped under. It returns either a
 * ParentedNotification that names a parent record by type, id and display name, or a shared
 * section such as MultipleActionsSection, SystemMessagesSection, DefaultSection or OtherSection.
 * The Android context supplies those sections' strings. It implements the visitor interface raw,
 * so every method returns Object and callers must cast. Entries tied to one deal, contact or lead
 * go under that record, while entries that span several records or have no parent fall into the
 * shared sections. An unsupported parent type name in a note or a task throws
 * IllegalStateException.
 */
package com.selratia.base.notifications.center;

import android.content.Context;

import com.selratia.base.R;

import optional.Absent;
import optional.Optional;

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

import app.notifications4.DefaultSection;
import app.notifications4.MultipleActionsSection;
import app.notifications4.OtherSection;
import app.notifications4.ParentedNotification;
import app.notifications4.SystemMessagesSection;

import animation.listeners.MiscUtils;

public final class NotificationSectionVisitor implements NotificationCenterVisitor {
    /**
     * Used only to resolve string resources and to build the shared sections.
     */
    public final Context context;

    public NotificationSectionVisitor(Context context) {
        this.context = context;
    }

    @Override
    public Object visitEmptyMultiple() {
        return new MultipleActionsSection(context);
    }

    @Override
    public Object visitNote(NoteNotification note) {
        final ParentedNotification.ParentType parentType;

        // Only these three notable types are mapped; any other value, including null, reaches the
        // throw, because the constant-first equals returns false for null.
        if ("Contact".equals(note.notableType)) {
            parentType = ParentedNotification.ParentType.CONTACT;
        } else if ("Deal".equals(note.notableType)) {
            parentType = ParentedNotification.ParentType.DEAL;
        } else if ("Lead".equals(note.notableType)) {
            parentType = ParentedNotification.ParentType.LEAD;
        } else {
            throw new IllegalStateException("Notable type is not supported in notifications: " + note.notableType);
        }
        return new ParentedNotification(parentType, note.notableId, note.data.getDisplayName());
    }

    @Override
    public Object visitRelatedDeals(RelatedDealsNotification relatedDealsNotification) {
        final int relatedDealCount = relatedDealsNotification.relatedDealsCount;
        // Exactly one related deal groups the entry under that deal; a count of 0, or of 2 or
        // more, goes to the shared multiple section, so a count of 3 gives a
        // MultipleActionsSection.
        return relatedDealCount == 1 ? new ParentedNotification(ParentedNotification.ParentType.DEAL,
                relatedDealsNotification.relatedId,
                relatedDealsNotification.relatedDealName) : new MultipleActionsSection(context, R.string.email_sentiment_notification_center_section_multiple);
    }

    @Override
    public Object visitContact(ContactNotification contactNotification) {
        // Contact entries are grouped with parent type LEAD, not CONTACT.
        return new ParentedNotification(ParentedNotification.ParentType.LEAD, contactNotification.id, MiscUtils.replaceOrFallback(contactNotification.firstName, contactNotification.lastName, contactNotification.companyName));
    }

    @Override
    public Object visitEmptySystem() {
        return new SystemMessagesSection(context);
    }

    @Override
    public Object visitTaskAssignment(TaskAssignmentNotification taskAssignmentNotification) {
        return new ParentedNotification(ParentedNotification.ParentType.fromTypeName(taskAssignmentNotification.taskableType), taskAssignmentNotification.taskableId, taskAssignmentNotification.data.getDisplayName());
    }

    @Override
    public Object visitEmail(EmailNotification emailNotification) {
        String relatedType = emailNotification.relatedType;
        // A null relatedType sends the email to the shared email section. Otherwise relatedId is
        // unboxed with longValue, so it must be non-null whenever relatedType is set.
        return relatedType != null ? new ParentedNotification(ParentedNotification.ParentType.fromTypeName(relatedType), emailNotification.relatedId.longValue(), emailNotification.data.getDisplayName()) : new DefaultSection(context.getString(R.string.notification_center_section_email_first_viewed), R.drawable.ic_material_options);
    }

    @Override
    public Object visitEmptySystemOther() {
        return new SystemMessagesSection(context);
    }

    @Override
    public Object visitAttachment(AttachmentNotification attachmentNotification) {
        return new ParentedNotification(attachmentNotification.getParentType(), attachmentNotification.attachableId, attachmentNotification.attachableName);
    }

    @Override
    public Object visitEventInvitation(EventInvitationNotification eventInvitationNotification) {
        final int invitableCount = eventInvitationNotification.invitablesCount;
        final int additionalRelatedDealsCount = eventInvitationNotification.dealsCount;
        // The checks run in order. One deal with a known deal name groups the entry under that
        // deal by contextableId; failing that, exactly one invitable, no deals and a known display
        // name group it under the invitable; anything else gets the multiple section. For example,
        // dealsCount 1 with a null deal name and invitablesCount 1 fails both tests, because the
        // second needs dealsCount 0.
        return additionalRelatedDealsCount == 1 && eventInvitationNotification.data.getDealName() != null ? new ParentedNotification(ParentedNotification.ParentType.DEAL, eventInvitationNotification.contextableId, eventInvitationNotification.data.getDealName())
                : invitableCount == 1 && additionalRelatedDealsCount == 0 && eventInvitationNotification.data.getDisplayName() != null
                ? new ParentedNotification(ParentedNotification.ParentType.fromTypeName(eventInvitationNotification.invitableType), eventInvitationNotification.invitableId, eventInvitationNotification.data.getDisplayName())
                : new MultipleActionsSection(context, R.string.appointment_assigned_notification_center_section_multiple);
    }

    @Override
    public Object visitEmptySystemThird() {
        return new SystemMessagesSection(context);
    }

    @Override
    public Object visitStage(StageNotification stageNotification) {
        // Stage entries always group under a deal, with objectId as the deal id.
        return new ParentedNotification(ParentedNotification.ParentType.DEAL,
                stageNotification.objectId,
                stageNotification.name);
    }

    @Override
    public Object visitObject(ObjectNotification objectNotification) {
        // Object entries always group under a contact.
        return new ParentedNotification(ParentedNotification.ParentType.CONTACT,
                objectNotification.objectId,
                objectNotification.name);
    }

    @Override
    public Object visitRelatedObject(RelatedObjectNotification relatedObjectNotification) {
        // Parent type, id and name all come from the related-object model's own accessors.
        return new ParentedNotification(relatedObjectNotification.getParentType(),
                relatedObjectNotification.getParentResourceId(),
                relatedObjectNotification.getParentObjectData().getDisplayName());
    }

    @Override
    public Object visitPerson(PersonNotification personNotification) {
        return new ParentedNotification(ParentedNotification.ParentType.LEAD, personNotification.id, personNotification.getDisplayName());
    }

    @Override
    public Object visitEmptyMultipleOther() {
        return new MultipleActionsSection(context);
    }

    @Override
    public Object visitCustomField(CustomFieldNotification customFieldNotification) {
        return new ParentedNotification(ParentedNotification.ParentType.fromTypeName(customFieldNotification.resourceType), customFieldNotification.resourceId, customFieldNotification.data.getDisplayName());
    }

    @Override
    public Object visitEmptyMultipleThird() {
        return new MultipleActionsSection(context);
    }

    @Override
    public Object visitTask(TaskNotification task) {
        // There are three outcomes: Absent for a task with no taskable type, a present parent type
        // for the three known names, and null for any other name, which the check below turns into
        // IllegalStateException.
        final Optional parent = task.taskableType == null ? Absent.INSTANCE
                : "Contact".equals(task.taskableType) ? Optional.of(ParentedNotification.ParentType.CONTACT)
                : "Deal".equals(task.taskableType) ? Optional.of(ParentedNotification.ParentType.DEAL)
                : "Lead".equals(task.taskableType) ? Optional.of(ParentedNotification.ParentType.LEAD)
                : null;
        if (parent == null) {
            throw new IllegalStateException();
        } else if (!parent.isPresent()) {
            // Tasks without a parent share the floating-tasks section.
            return new OtherSection(context.getString(R.string.notification_center_floating_tasks_section), R.drawable.ic_material_tasks);
        }
        return new ParentedNotification((ParentedNotification.ParentType) parent.get(), task.taskableId, task.data.getDisplayName());
    }

    @Override
    public Object visitNamed(NamedNotification namedNotification) {
        // Named entries always group under a deal, with objectId as its id.
        return new ParentedNotification(ParentedNotification.ParentType.DEAL,
                namedNotification.objectId,
                namedNotification.name);
    }

    @Override
    public Object visitTaskReassignmentError(CenterNotification.TaskReassignmentErrorCenterNotification notification) {
        // Groups by the remote taskable id and the entry's name, not by the local id.
        return new ParentedNotification(ParentedNotification.ParentType.fromTypeName(notification.taskableType),
                notification.taskableRemoteId,
                notification.name);
    }

    @Override
    public Object visitAppointmentReassignmentError(AppointmentReassignmentErrorCenterNotification notification) {
        // This follows the same order as visitEventInvitation but reads the counts, ids and names
        // from the stored error entry. Its deal branch takes dealsCount 1 without checking the
        // display name. For example, dealsCount 2 fails both tests and yields the multiple
        // section.
        return notification.getDealsCount() == 1
                ? new ParentedNotification(ParentedNotification.ParentType.DEAL,
                notification.getContextableId(),
                notification.getParent().getDisplayName())
                : notification.getInvitablesCount() == 1 && notification.getDealsCount() == 0 && notification.getParent().getDisplayName() != null
                ? new ParentedNotification(ParentedNotification.ParentType.fromTypeName(notification.getInvitableType()),
                notification.getInvitableId(),
                notification.getParent().getDisplayName())
                : new MultipleActionsSection(context, R.string.appointment_assigned_notification_center_section_multiple);
    }
}
