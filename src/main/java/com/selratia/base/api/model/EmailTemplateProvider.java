/*
 * Syncs email templates, which it loads as Note objects, and carries each template's attachments
 * through a child synchronizer. The constructor builds one EmailTemplateAttachmentAssociation on
 * the same resolver and returns it from getListeners. That association reads and writes the
 * attachments list on the Note and ties child rows to their parent through the email_template_id
 * column.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;


import java.util.List;
import java.util.Set;

public final class EmailTemplateProvider extends AbstractResourceSync<Note> {
    public final String pluralName = "email_templates";
    public final Class<Note> modelClass;
    public final String singularName;
    public final List<EmailTemplateAttachmentAssociation> associationProviders;

    public static final class EmailTemplateAttachmentAssociation extends ChildSetSynchronizer {
        public final Class<EmailTemplateAttachment> attachmentClass = EmailTemplateAttachment.class;
        public final String foreignKeyName;

        public EmailTemplateAttachmentAssociation(final ContentProviderClient resolver) {
            super(resolver);
            foreignKeyName = "email_template_id";
        }

        @Override
        public final Class<EmailTemplateAttachment> getModelClass() {
            return attachmentClass;
        }

        @Override
        public final Iterable getItems(final Entity entity) {
            // Casts to Note, so any other kind of Entity passed here throws ClassCastException.
            List<EmailTemplateAttachment> emailTemplateAttachments = ((Note) entity).attachments;
            return emailTemplateAttachments;
        }

        @Override
        public final String getForeignKeyColumn() {
            return foreignKeyName;
        }

        /**
         * Replaces the Note's attachments with a list copy of the set, so the list follows the
         * set's iteration order.
         */
        @Override
        public final void setItems(final Entity entity, final Set set) {
            ((Note) entity).attachments = CollectionsKt.toList(set);
        }
    }

    public EmailTemplateProvider(final ContentProviderClient resolver) {
        super(resolver, 0);
        modelClass = Note.class;
        singularName = "email_template";
        // Holds a single element; getListeners returns this same list on every call.
        associationProviders = CollectionsKt.listOf(new EmailTemplateAttachmentAssociation(resolver));
    }

    @Override
    public final Iterable getListeners() {
        return associationProviders;
    }

    @Override
    public final Class<Note> getModelClass() {
        return modelClass;
    }

    @Override
    public final String getRemoteIdColumn() {
        return pluralName;
    }

    @Override
    public final String getTableName() {
        return singularName;
    }
}
