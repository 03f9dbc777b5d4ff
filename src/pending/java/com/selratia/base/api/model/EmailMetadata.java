package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import java.util.List;
import java.util.Set;

import app.sync.changes.ColumnDefinition;
import app.sync.changes.DeletedEntry;
import com.google.common.collect.g0_2;
import com.google.common.collect.y2_2;
import app.collectionutil.k_2;
import persistence.DbColumn;
import serialization.JsonName;
import sync.BackoffTableSync;

/**
 * Read-only email tracking data; the table never reports local changes or deletions to push.
 */
public final class EmailMetadata extends BaseModel {
    @DbColumn("email_id")
    @JsonName("email_id")
    private final long emailId;
    @DbColumn("thread_id")
    @JsonName("thread_id")
    private final Long threadId;
    @DbColumn("link_click_count")
    @JsonName("link_click_count")
    private final Long linkClickCount;
    @DbColumn("email_view_count")
    @JsonName("email_view_count")
    private final Long emailViewCount;
    @DbColumn("type")
    @JsonName("type")
    private final String type;
    @DbColumn("tab")
    @JsonName("tab")
    private final String tab;
    @DbColumn("seen")
    @JsonName("seen")
    private final Boolean seen;
    @DbColumn("belongs_to_current_user")
    @JsonName("belongs_to_current_user")
    private final boolean belongsToCurrentUser;
    @DbColumn("delivery_status")
    @JsonName("delivery_status")
    private final String deliveryStatus;

    public EmailMetadata(long emailId, boolean belongsToCurrentUser, Long threadId, Long emailViewCount, Long linkClickCount, String type, String tab, Boolean seen, String deliveryStatus) {
        super();
        // type is the only required reference field; the others may be null.
        k_2.f(type, "type");
        this.emailId = emailId;
        this.belongsToCurrentUser = belongsToCurrentUser;
        this.threadId = threadId;
        this.emailViewCount = emailViewCount;
        this.linkClickCount = linkClickCount;
        this.type = type;
        this.tab = tab;
        this.seen = seen;
        this.deliveryStatus = deliveryStatus;
    }

    public final String getDeliveryStatus() {
        return deliveryStatus;
    }

    public final boolean isBelongsToCurrentUser() {
        return belongsToCurrentUser;
    }

    public final Long getEmailViewCount() {
        return emailViewCount;
    }

    public final Long getLinkClickCount() {
        return linkClickCount;
    }

    public final Boolean getSeen() {
        return seen;
    }

    public final String getTab() {
        return tab;
    }

    public final String getType() {
        return type;
    }

    public static final class Table extends AbstractResourceSync<EmailMetadata> {
        public final String collectionName;
        public final Class<EmailMetadata> modelClass;
        public final String tableName;

        @Override
        public final Class<EmailMetadata> getModelClass() {
            return modelClass;
        }

        @Override
        public final String getTableName() {
            return tableName;
        }

        @Override
        public final String getRemoteIdColumn() {
            return collectionName;
        }

        @Override
        public final y2_2<String, ColumnDefinition> queryModifiedMultimap(int lastSyncRequestId, Set<BackoffTableSync.BackoffTableEntry> pendingEntries) {
            // Always returns an empty multimap, so no modified rows are ever pushed upstream.
            g0_2 of = g0_2.s;
            k_2.e(of, "of(...)");
            return (y2_2<String, ColumnDefinition>) (y2_2) of;
        }

        @Override
        public final y2_2<String, DeletedEntry> queryDeletedMultimap(int lastSyncRequestId) {
            // Always empty, so no deletions are ever sent.
            g0_2 of = g0_2.s;
            k_2.e(of, "of(...)");
            return (y2_2<String, DeletedEntry>) (y2_2) of;
        }

        public Table(ContentProviderClient resolver) {
            // Checks resolver only after the super call, since super must come first.
            super(resolver, 0);
            k_2.f(resolver, "resolver");
            this.collectionName = "email_metadatas";
            this.modelClass = EmailMetadata.class;
            this.tableName = "email_metadata";
        }

        @Override
        public final List<String> getDeletedRemoteIds() {
            // Reuses a list kept on the Email table rather than one of its own.
            return Email.EmailTable.mergeTagValidationErrors;
        }
    }
}
