/*
 * Email body model plus its sync table. The subject, plain and HTML text, date and email id map to
 * columns, while the attachment list comes only from JSON and the has_attachments flag only from
 * the table. EmailContentTable saves parsed records through AbstractResourceSync, then clears
 * local_uri and cached on each upload referenced by their attachments. Its one listener,
 * AttachmentRelation, ties attachments to their content row through email_content_id. Its three
 * query methods return empty multimaps.
 */
package com.selratia.base.api.model;

import query.SelectionBuilder;
import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import app.sync.changes.ChangedEntity;
import app.sync.changes.DeletedEntry;
import app.sync.changes.ColumnDefinition;
import sync.BackoffTableSync;

public final class EmailContent extends BaseModel {

    @org.chalup.microorm.annotations.Column(value = "email_id")
    @com.google.gson.annotations.SerializedName(value = "email_id")
    private final long emailId;
    @org.chalup.microorm.annotations.Column(value = "subject")
    @com.google.gson.annotations.SerializedName(value = "subject")
    private final String subject;
    @org.chalup.microorm.annotations.Column(value = "content_plain")
    @com.google.gson.annotations.SerializedName(value = "plain_text_content")
    private final String plainTextContent;
    @org.chalup.microorm.annotations.Column(value = "content_html")
    @com.google.gson.annotations.SerializedName(value = "html_content")
    private final String htmlContent;
    @org.chalup.microorm.annotations.Column(value = "date")
    @com.google.gson.annotations.SerializedName(value = "date")
    private final DateTime date;
    /**
     * Not a column: the list is filled from JSON or replaced by AttachmentRelation.setRelated, and
     * stays null if neither sets it.
     */
    @com.google.gson.annotations.SerializedName(value = "attachments")
    private List<EmailAttachment> attachments;

    /**
     * Column only, absent from JSON; setHasAttachments sets it apart from the list, so the two are
     * not kept in step automatically.
     */
    @org.chalup.microorm.annotations.Column(value = "has_attachments")
    private boolean hasAttachments;

    public EmailContent(final long emailId, final String subject, final String plainTextContent, final String htmlContent, final DateTime dateTime, final List<EmailAttachment> list, final boolean hasAttachments) {
        this.emailId = emailId;
        this.subject = subject;
        this.plainTextContent = plainTextContent;
        this.htmlContent = htmlContent;
        this.date = dateTime;
        this.attachments = list;
        this.hasAttachments = hasAttachments;
    }

    public final long getEmailId() {
        return emailId;
    }

    public final String getSubject() {
        return subject;
    }

    public final DateTime getDate() {
        return date;
    }

    public final String getHtmlContent() {
        return htmlContent;
    }

    public final String getPlainTextContent() {
        return plainTextContent;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list are visible
     * through this model.
     */
    public final List<EmailAttachment> getAttachments() {
        return attachments;
    }

    public final void setAttachments(final List<EmailAttachment> list) {
        this.attachments = list;
    }

    public final void setHasAttachments(final boolean b) {
        this.hasAttachments = b;
    }

    public static final class EmailContentTable extends AbstractResourceSync<EmailContent> {

        /**
         * These three values are fixed in the constructor and returned by getTableName,
         * getModelClass and getRemoteIdColumn; the plural name serves as the remote id column.
         */
        public final String pluralName;
        public final Class<EmailContent> modelClass;
        public final String singularName;

        /**
         * The listeners are the attachmentTables list, which holds exactly one AttachmentRelation
         * built in the constructor.
         */
        @Override
        public final Iterable getListeners() {
            return (Iterable) this.attachmentTables;
        }

        @Override
        public final String getTableName() {
            return singularName;
        }

        @Override
        public final Class<EmailContent> getModelClass() {
            return modelClass;
        }

        @Override
        public final String getRemoteIdColumn() {
            return pluralName;
        }

        /**
         * Saves the batch through the base class first, then collects the upload ids of every
         * attachment in the records. If there are any, it updates those uploads through the
         * uploads URI wrapped by UriQueryUtils.withDontSync, nulling local_uri and setting cached
         * to 0. For example, attachments with upload ids 7, null and 9 produce the selection id IN
         * (7,9). The base class result is returned unchanged. A RemoteException from either step
         * reaches the caller.
         */
        @Override
        public final ResultList createModels(com.google.common.collect.ImmutableList records, RemoteIdMapper saveContext) throws RemoteException {
            ResultList result = super.createModels(records, saveContext);
            ArrayList attachments = new ArrayList<>();
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                // Flattens the attachment lists of all records into one list, in record order;
                // each record is cast to EmailContent.
                CollectionsKt.addAll(attachments, (Iterable) ((EmailContent) iterator.next()).getAttachments());
            }
            ArrayList uploadIds = new ArrayList<>();
            for (EmailAttachment attachment : (ArrayList<EmailAttachment>) attachments) {
                Long uploadId = attachment.getUploadId();
                if (uploadId != null) {
                    uploadIds.add(uploadId);
                }
            }
            // An empty id list becomes null, so the update below is skipped and no empty IN ()
            // clause is ever built.
            if (uploadIds.isEmpty()) {
                uploadIds = null;
            }
            if (uploadIds != null) {
                android.net.Uri uri = UriQueryUtils.withDontSync(ProviderContract.Uploads.CONTENT_URI);
                SelectionBuilder selection = new SelectionBuilder();
                ContentValues values = new ContentValues();
                values.putNull("local_uri");
                contentops.ContentValuesHelper.put(values, 0, "cached");
                com.google.common.base.Joiner joiner = com.google.common.base.Joiner.on(",");
                // app.perf.log.Preconditions is passed to Collections2.transform as the function
                // applied to each id before the joiner joins the ids with commas.
                app.perf.log.Preconditions toStringFunction = new app.perf.log.Preconditions();
                // Builds a selection over the collected upload ids joined with commas, and
                // clears local_uri and cached on those uploads.
                selection.where("id IN (" + joiner.join(com.google.common.collect.Collections2.transform(uploadIds, toStringFunction)) + ")");
                resolver.update(uri, values, selection.getSelection(), selection.getSelectionArgs());
            }
            return result;
        }

        /**
         * Returns an empty immutable multimap for any index and schedules; the raw casts only
         * change the declared type of that empty map.
         */
        @Override
        public final com.google.common.collect.Multimap<String, ChangedEntity> queryAllMultimap(int index, Set<BackoffTableSync.BackoffTableEntry> schedules) {
            com.google.common.collect.ImmutableMultimap empty = com.google.common.collect.ImmutableMultimap.of();
            return (com.google.common.collect.Multimap<String, ChangedEntity>) (com.google.common.collect.Multimap) empty;
        }

        /**
         * Likewise returns an empty immutable multimap for any index.
         */
        @Override
        public final com.google.common.collect.Multimap<String, DeletedEntry> queryDeletedMultimap(int index) {
            com.google.common.collect.ImmutableMultimap empty = com.google.common.collect.ImmutableMultimap.of();
            return (com.google.common.collect.Multimap<String, DeletedEntry>) (com.google.common.collect.Multimap) empty;
        }

        @Override
        public final List<String> getDeletedRemoteIds() {
            return Email.EmailTable.mergeTagValidationErrors;
        }

        /**
         * Likewise returns an empty immutable multimap for any index and schedules.
         */
        @Override
        public final com.google.common.collect.Multimap<String, ColumnDefinition> queryModifiedMultimap(int index, Set<BackoffTableSync.BackoffTableEntry> schedules) {
            com.google.common.collect.ImmutableMultimap empty = com.google.common.collect.ImmutableMultimap.of();
            return (com.google.common.collect.Multimap<String, ColumnDefinition>) (com.google.common.collect.Multimap) empty;
        }

        public final List<AttachmentRelation> attachmentTables;

        /**
         * Passes 0 as the base class's second argument and builds the single AttachmentRelation on
         * the same ContentProviderClient as this table.
         */
        public EmailContentTable(final ContentProviderClient client) {
            super(client, 0);
            pluralName = "email_contents";
            modelClass = EmailContent.class;
            singularName = "email_content";
            attachmentTables = CollectionsKt.listOf(new AttachmentRelation(client));
        }

        /**
         * Relation table for attachments: getRelatedItems returns a content's attachment list,
         * setRelated replaces that list with one built from a set, and email_content_id is the
         * foreign key column.
         */
        public static final class AttachmentRelation extends BatchTable {

            public AttachmentRelation(final ContentProviderClient client) {
                super(client);
                foreignKeyName = "email_content_id";
            }

            /**
             * Like foreignKeyName, this field is assigned only after super(client) returns, since
             * Java runs field initializers after the super constructor.
             */
            public final Class<EmailAttachment> modelClass = EmailAttachment.class;

                @Override
                public final Class<EmailAttachment> getModelClass() {
                    return modelClass;
                }

                @Override
                public final Iterable getRelatedItems(final Entity entity) {
                    // Casts without a check, so passing any Entity other than EmailContent throws
                    // ClassCastException.
                    EmailContent emailContent = (EmailContent) entity;
                     return (Iterable) emailContent.getAttachments();
                }

                @Override
                public final String getForeignKeyColumn() {
                    return foreignKeyName;
                }

                @Override
                public final void setRelated(final Entity entity, final Set set) {
                   EmailContent emailContent = (EmailContent) entity;
                    // The new list follows the set's iteration order and replaces the existing
                    // attachments instead of merging with them.
                    emailContent.setAttachments(CollectionsKt.toList(set));
                }

            public final String foreignKeyName;
        }
    }
}
