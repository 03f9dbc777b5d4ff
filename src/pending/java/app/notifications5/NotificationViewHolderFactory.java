package app.notifications5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.notifications.center.NotificationProvider;

import com.selratia.base.notifications.center.GenericNotification;
import com.selratia.base.notifications.center.NotificationCenter2;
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

/**
 * Visitor that picks a row view for each notification kind. Only task changes, plain and generic
 * notifications get their own holders; every other kind falls back to the base view.
 */
public final class NotificationViewHolderFactory implements NotificationCenterVisitor {

    public final ViewGroup parent;
    public final LayoutInflater inflater;
    public final NotificationProvider provider;
    public final MentionResolver settings;

    @Override
    public final Object visitNone() {
        return createBaseView();
    }

    @Override
    public final Object visitEmpty() {
        return createBaseView();
    }

    /**
     * A new holder is built on each call, and only its itemView is returned to the caller.
     */
    public final View createBaseView() {
        return new NotificationViewHolder<>(parent, inflater, settings).itemView;
    }

    @Override
    public final Object visitGenericHolder(GenericNotification genericNotification) {
        return new GenericNotificationViewHolder(inflater, parent).itemView;
    }

    @Override
    public final Object visitTask(TaskAssignmentNotification taskAssignmentNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitSentMessage(EmailNotification emailNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitDealReminder(NamedNotification namedNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitActivity(RelatedObjectNotification relatedObjectNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitUnsupported() {
        return createBaseView();
    }


    @Override
    public final Object visitFile(AttachmentNotification attachmentNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitItem(EventInvitationNotification eventInvitationNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitInbox(RelatedDealsNotification relatedDealsNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitLeadEvent(ContactNotification contactNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitLeadChange(PersonNotification personNotification) {
        return createBaseView();
    }


    @Override
    public final Object visitUnknown() {
        return createBaseView();
    }

    @Override
    public final Object visitTypedHolder(CustomFieldNotification customFieldNotification) {
        return createBaseView();
    }

    /**
     * Task changes need the provider so that the row can handle the mark-done action.
     */
    @Override
    public final Object visitTaskChange(TaskNotification taskNotification) {
        return new TaskNotificationViewHolder(provider, parent, inflater, settings).itemView;
    }

    @Override
    public final Object visitDeal(StageNotification stageNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitContactChange(ObjectNotification objectNotification) {
        return createBaseView();
    }

    @Override
    public final Object visitNoteEdit(NoteNotification noteNotification) {
        return createBaseView();
    }

    /**
     * Plain notifications use the generic layout, but their holder leaves the icon background
     * untouched.
     */
    @Override
    public final Object visitPlain(NotificationCenter2.PlainNotification plainNotification) {
        return new PlainNotificationViewHolder(inflater, parent).itemView;
    }

    @Override
    public final Object visitPlaceholder() {
        return createBaseView();
    }

    @Override
    public final Object visitNoop() {
        return createBaseView();
    }

    public NotificationViewHolderFactory(NotificationProvider provider, ViewGroup viewGroup, LayoutInflater layoutInflater, MentionResolver settings) {
        parent = viewGroup;
        inflater = layoutInflater;
        this.provider = provider;
        this.settings = settings;
    }
}
