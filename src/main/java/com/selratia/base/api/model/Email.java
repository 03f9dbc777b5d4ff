/*
 * Defines the email model and its sync table, which gathers modified emails together with their
 * content and metadata rows into one multimap. queryModifiedMultimap first takes a reduced page of
 * emails from the base class and collects their ids. It then runs one query each against the
 * content and metadata tables, filtered by those ids, and adds their rows under each table's
 * remote key. Association rows ride inside each Email and are read and written through
 * EmailAssociationsHandler, which the table exposes as its only listener. queryDeletedMultimap
 * always returns an empty map.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;
import android.database.CursorWrapper;

import app.sync.changes.ColumnDefinition;
import app.sync.changes.DeletedEntry;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableSetMultimap;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import com.google.gson.annotations.SerializedName;
import com.google.common.math.IntMath;
import org.chalup.microorm.annotations.Column;
import query.QueryBuilder;
import sync.BackoffTableSync;

public final class Email extends BaseModel {

    public static final class EmailTable extends AbstractResourceSync<Email> {

        /**
         * One-element constant list returned by getDeletedRemoteIds; being static, the same list
         * is shared by every EmailTable.
         */
        public static final List<String> mergeTagValidationErrors = CollectionsKt.listOf("merge_tag_validation_error");

        /**
         * Fixed names returned by the overriding getters below; each is assigned once in the
         * constructor.
         */
        public final String tableName;
        public final Class<Email> modelClass;
        public final String remoteName;

        public EmailTable(final ContentProviderClient resolver) {
            // Passes 0 as a second base-constructor argument, unlike the one-argument form the
            // other tables here use.
            super(resolver, 0);
            tableName = "emails";
            modelClass = Email.class;
            remoteName = "email";
            // Wraps a single handler in a list; getListeners returns this list, so the handler is
            // the table's only listener.
            associationHandlers = CollectionsKt.listOf(new EmailAssociationsHandler(resolver));
            // Both child tables get this table's resolver; queryModifiedMultimap later queries
            // each through its own resolver field.
            tagAdapter = new EmailContent.EmailContentTable(resolver);
            recipientAdapter = new EmailMetadata.Table(resolver);
        }

        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public Class<Email> getModelClass() {
            return modelClass;
        }

        @Override
        public String getRemoteIdColumn() {
            return remoteName;
        }

        public final EmailContent.EmailContentTable tagAdapter;
        public final EmailMetadata.Table recipientAdapter;

        /**
         * The result has three kinds of key: this table's remote key for emails, then the content
         * table's, then the metadata table's. For example, pageSize 10 asks the base class for 4
         * emails, and the child queries are then sized by how many emails came back. Any
         * throwable, checked ones included, leaves unchanged through sneakyThrow.
         */
        @Override
        public ImmutableMultimap<String, ColumnDefinition> queryModifiedMultimap(final int pageSize,
                                                                                 final Set<BackoffTableSync.BackoffTableEntry> skipped) {
            try {
                // Queries a third of the page size of emails, rounding up.
                final ImmutableMultimap<String, ColumnDefinition> emails = (ImmutableMultimap<String, ColumnDefinition>) super.queryModifiedMultimap(IntMath.divide(pageSize, 3, RoundingMode.UP), skipped);

                // The cast assumes the base class built an ImmutableListMultimap; any other
                // multimap type would fail here with ClassCastException.
                final Iterable<ColumnDefinition> emailValues = ((ImmutableListMultimap<String, ColumnDefinition>) emails).values();
                // Capacity hint only: collectionSizeOrDefault uses the size when emailValues is a
                // Collection and 10 otherwise.
                final List<Long> emailsId = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailValues, 10));
                for (final ColumnDefinition e : emailValues) {
                    // Each email entry's id is expected to be a Long; these ids limit both child
                    // queries below.
                    emailsId.add((Long) e.getId());
                }

                final ImmutableListMultimap.Builder<String, ColumnDefinition> mapBuilder = new ImmutableListMultimap.Builder<>();
                // Emails go in first, so the built map lists email entries before content and
                // metadata entries.
                mapBuilder.putAll(emails);

                // The query is sized by the email count, e.g. 4 emails give
                // createModifiedQuery(4), and is then limited to rows whose email_id is one of
                // those ids.
                final QueryBuilder tagQuery = tagAdapter.createModifiedQuery(emailsId.size());
                tagQuery.whereIn("email_id", emailsId);
                final CursorWrapper tagCursor = tagQuery.execute(tagAdapter.resolver);
                final Iterable tags;
                try {
                    final ArrayList tagRows = new ArrayList<>();
                    // Walks positions from 0 until moveToPosition returns false past the last row,
                    // so an empty cursor yields an empty list.
                    for (int position = 0; tagCursor.moveToPosition(position); position++) {
                        tagRows.add(ModelRegistry.adapters.fromCursor(tagCursor, tagAdapter.modelClass));
                    }
                    tags = FluentIterable.from(tagRows);
                } finally {
                    // Closed in finally so the cursor is released even when converting a row
                    // throws.
                    tagCursor.close();
                }
                // Content rows are handed to the content table's listeners before being wrapped;
                // the metadata rows below get no such call.
                final Iterator iterator = tagAdapter.getListeners().iterator();
                while (iterator.hasNext()) {
                    final BatchTable listener = (BatchTable) iterator.next();
                    listener.onQueried(tags);
                }
                final ArrayList<ColumnDefinition> tagEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
                for (final EmailContent content : (Iterable<EmailContent>) tags) {
                    // Each content row is tagged with the content table's name.
                    tagEntries.add(new ColumnDefinition(tagAdapter.getTableName(), content));
                }
                final ImmutableListMultimap.Builder<String, ColumnDefinition> tagBuilder = new ImmutableListMultimap.Builder<>();
                // All content rows share one key, the content table's remote key.
                tagBuilder.putAll(tagAdapter.getRemoteIdColumn(), tagEntries);
                mapBuilder.putAll(tagBuilder.build());

                // Same steps as for content rows, against the metadata table and filtered by the
                // same email ids.
                final QueryBuilder recipientQuery = recipientAdapter.createModifiedQuery(emailsId.size());
                recipientQuery.whereIn("email_id", emailsId);
                final CursorWrapper recipientCursor = recipientQuery.execute(recipientAdapter.resolver);
                final Iterable recipients;
                try {
                    final ArrayList recipientRows = new ArrayList<>();
                    for (int position = 0; recipientCursor.moveToPosition(position); position++) {
                        recipientRows.add(ModelRegistry.adapters.fromCursor(recipientCursor, recipientAdapter.modelClass));
                    }
                    recipients = FluentIterable.from(recipientRows);
                } finally {
                    recipientCursor.close();
                }
                final ArrayList<ColumnDefinition> recipientEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recipients, 10));
                for (final EmailMetadata metadata : (Iterable<EmailMetadata>) recipients) {
                    recipientEntries.add(new ColumnDefinition(recipientAdapter.tableName, metadata));
                }
                final ImmutableListMultimap.Builder<String, ColumnDefinition> recipientBuilder = new ImmutableListMultimap.Builder<>();
                recipientBuilder.putAll(recipientAdapter.getRemoteIdColumn(), recipientEntries);
                mapBuilder.putAll(recipientBuilder.build());

                return mapBuilder.build();
            } catch (Throwable thrown) {
                // sneakyThrow itself throws, so this throw is never reached; it only lets the
                // method end without a return value.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Always empty whatever pageSize is, so this table reports no deleted emails through the
         * multimap.
         */
        @Override
        public ImmutableMultimap<String, DeletedEntry> queryDeletedMultimap(final int pageSize) {
            return ImmutableSetMultimap.of();
        }

        /**
         * Returns the shared constant list, not ids read from storage.
         */
        @Override
        public List<String> getDeletedRemoteIds() {
            return mergeTagValidationErrors;

        }

        public final List<EmailAssociationsHandler> associationHandlers;

        /**
         * Exposes the association handler as this table's listener list.
         */
        @Override
        public Iterable getListeners() {
            return associationHandlers;
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
            // The cast to the type parameter T does nothing at run time, so the same object is
            // thrown, and a checked exception leaves without a throws clause.
            throw (T) thrown;
        }

        /**
         * Maps Email.associations to and from association rows linked by the foreign key column
         * email_id.
         */
        public static final class EmailAssociationsHandler extends BatchTable {

            public EmailAssociationsHandler(ContentProviderClient resolver) {
                super(resolver);
            }

            public final String foreignKeyName = "email_id";

            public final Class<EmailAssociation> modelClass = EmailAssociation.class;

            /**
             * Returns the Email's list as it stands, which is null if the Email was built with
             * null associations.
             */
            @Override
            public Iterable getRelatedItems(Entity entity) {
                return ((Email) entity).getAssociations();
            }

            @Override
            public String getForeignKeyColumn() {
                return foreignKeyName;
            }

            @Override
            public Class<EmailAssociation> getModelClass() {
                return modelClass;
            }

            /**
             * Replaces the Email's associations with a list made from the set, in the set's
             * iteration order.
             */
            @Override
            public void setRelated(Entity target, Set associatedItems) {
                ((Email) target).setAssociations(CollectionsKt.toList(associatedItems));
            }
        }
    }

    /**
     * All column fields are final and set only by the constructor; associations is the only field
     * that can change afterwards.
     */
    @Column("in_reply_to_email_id")
    private final Long inReplyToEmailId;

    @Column("is_created_from_fux")
    private final boolean isCreatedFromFux;

    @Column("removed")
    @SerializedName("removed")
    private final boolean removed;

    @Column("template_id")
    private final Long templateId;

    /**
     * Has no Column annotation, so it is not a column of the emails row; EmailAssociationsHandler
     * reads and writes these through their own rows.
     */
    @SerializedName("associations")
    private List<EmailAssociation> associations;

    public Email(final boolean removed, final boolean isCreatedFromFux, final Long templateId, final Long inReplyToEmailId,
                 final List<EmailAssociation> associations) {
        this.removed = removed;
        this.isCreatedFromFux = isCreatedFromFux;
        this.templateId = templateId;
        this.inReplyToEmailId = inReplyToEmailId;
        this.associations = associations;
    }

    public List<EmailAssociation> getAssociations() {
        return associations;
    }

    public Long getInReplyToEmailId() {
        return inReplyToEmailId;
    }

    public void setAssociations(List<EmailAssociation> associations) {
        this.associations = associations;
    }
}
