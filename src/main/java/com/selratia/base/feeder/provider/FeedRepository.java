/*
 * Holds the shared dependencies that feed loading reads: the client holder for building factories,
 * the context for content queries, a data source provider, and the MicroOrm instance used to map
 * rows. The nested IdToUpdatedAt is the value type that RelatedEntityLoader maps an entity row
 * into and that EntityFeedBuilder takes as input.
 */
package com.selratia.base.feeder.provider;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import org.joda.time.DateTime;

import app.reactive.DataSourceProvider;

public final class FeedRepository {
    public final ClientHolder clientHolder;
    public final Context context;
    public final DataSourceProvider syncer;
    public final org.chalup.microorm.MicroOrm queryStore;

    public FeedRepository(ClientHolder clientHolder, Context context, DataSourceProvider syncer, org.chalup.microorm.MicroOrm queryStore) {
        this.clientHolder = clientHolder;
        this.context = context;
        this.syncer = syncer;
        this.queryStore = queryStore;
    }

    /**
     * Value pair of an entity's id and last update time, filled by MicroOrm from the columns named
     * in the annotations.
     */
    public static final class IdToUpdatedAt {
        @org.chalup.microorm.annotations.Column("id")
        private final long id;
        @org.chalup.microorm.annotations.Column("updated_at")
        private final DateTime updatedAt;

        public IdToUpdatedAt(long id, DateTime updatedAt) {
            this.id = id;
            this.updatedAt = updatedAt;
        }

        public final long getId() {
            return this.id;
        }

        public final DateTime getUpdatedAt() {
            return this.updatedAt;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof IdToUpdatedAt)) {
                return false;
            }
            IdToUpdatedAt idToUpdatedAt = (IdToUpdatedAt) object;
            if (this.id != idToUpdatedAt.id) {
                return false;
            }
            // updatedAt uses null-safe equality, so two instances with the same id and both times
            // null are equal.
            if (!Intrinsics.areEqual(this.updatedAt, idToUpdatedAt.updatedAt)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Example: id 2 gives Long.hashCode 2, and times 31 that is 62, so the hash is
            // updatedAt's hash plus 62.
            return this.updatedAt.hashCode() + (Long.hashCode(this.id) * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("IdToUpdatedAt(id=");
            sb2.append(this.id);
            sb2.append(", updatedAt=");
            sb2.append(this.updatedAt);
            sb2.append(')');
            return sb2.toString();
        }
    }
}
