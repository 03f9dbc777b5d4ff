/*
 * Carries tracking data for one email: view and link-click counts, thread, type, tab, seen state,
 * delivery status, and whether the email belongs to the current user. All fields are set once in
 * the constructor and read through getters. Its Table reads these rows into "email_metadata" but
 * overrides both change queries to return empty multimaps, so these rows yield no local
 * modifications or deletions to send. Its deleted remote ids come from Email.EmailTable.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import java.util.List;
import java.util.Set;

import app.sync.changes.ColumnDefinition;
import app.sync.changes.DeletedEntry;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import sync.BackoffTableSync;

public final class EmailMetadata extends BaseModel {
    @Column("email_id")
    @SerializedName("email_id")
    private final long emailId;
    @Column("thread_id")
    @SerializedName("thread_id")
    private final Long threadId;
    @Column("link_click_count")
    @SerializedName("link_click_count")
    private final Long linkClickCount;
    @Column("email_view_count")
    @SerializedName("email_view_count")
    private final Long emailViewCount;
    @Column("type")
    @SerializedName("type")
    private final String type;
    @Column("tab")
    @SerializedName("tab")
    private final String tab;
    @Column("seen")
    @SerializedName("seen")
    private final Boolean seen;
    @Column("belongs_to_current_user")
    @SerializedName("belongs_to_current_user")
    private final boolean belongsToCurrentUser;
    @Column("delivery_status")
    @SerializedName("delivery_status")
    private final String deliveryStatus;

    public EmailMetadata(long emailId, boolean belongsToCurrentUser, Long threadId, Long emailViewCount, Long linkClickCount, String type, String tab, Boolean seen, String deliveryStatus) {
        super();
        // type is the only reference argument checked; a null type throws, while the other
        // reference arguments may be null.
        Intrinsics.checkNotNullParameter(type, "type");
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
        public final Multimap<String, ColumnDefinition> queryModifiedMultimap(int lastSyncRequestId, Set<BackoffTableSync.BackoffTableEntry> pendingEntries) {
            ImmutableMultimap of = ImmutableMultimap.of();
            Intrinsics.checkNotNullExpressionValue(of, "of(...)");
            return (Multimap<String, ColumnDefinition>) (Multimap) of;
        }

        @Override
        public final Multimap<String, DeletedEntry> queryDeletedMultimap(int lastSyncRequestId) {
            // Returns the same empty result for deletions, whatever lastSyncRequestId is.
            ImmutableMultimap of = ImmutableMultimap.of();
            Intrinsics.checkNotNullExpressionValue(of, "of(...)");
            return (Multimap<String, DeletedEntry>) (Multimap) of;
        }

        public Table(ContentProviderClient resolver) {
            // Passes 0 as the base table's second argument, as BookingSchedule.Table also does.
            super(resolver, 0);
            Intrinsics.checkNotNullParameter(resolver, "resolver");
            this.collectionName = "email_metadatas";
            this.modelClass = EmailMetadata.class;
            this.tableName = "email_metadata";
        }

        @Override
        public final List<String> getDeletedRemoteIds() {
            // Returns the list held by Email.EmailTable rather than a list of its own.
            return Email.EmailTable.mergeTagValidationErrors;
        }
    }
}
