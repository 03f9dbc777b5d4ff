/*
 * Resolves which rows are related to a given row, for the sync reachability walk. It bundles the
 * database, the sync configuration and the migration info used to read table columns. It caches,
 * per ResolutionKey, the list of related entities that RelationshipCollector produces, so the same
 * entity and target model are resolved against the database once per resolver.
 */
package app.sync;

import android.database.sqlite.SQLiteDatabase;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import bl.Migrations;
import model.ChangeEvent;
import sql.SqlQuery;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.NoWhenBranchMatchedException;

public final class RelationResolver {
    public final SQLiteDatabase database;
    public final SyncAwarenessConfiguration context;

    /**
     * In EntityIdReader, getColumns on this decides whether a table's rows are read by server id
     * or by local id.
     */
    public final Migrations.MigrationInfo queryBuilder;

    /**
     * Maps each ResolutionKey to the list of Entity values collected for it; ReachableEntities
     * fills it lazily.
     */
    public final LinkedHashMap resolutions;

    public final LinkedHashSet visited;

    public RelationResolver(SyncAwarenessConfiguration context, SQLiteDatabase database, Migrations.MigrationInfo queryBuilder) {
        this.context = context;
        this.database = database;
        this.queryBuilder = queryBuilder;
        this.visited = new LinkedHashSet();
        this.resolutions = new LinkedHashMap();
    }

    // Server ids are matched on the "id" column, local ids on "_id".
    public final SqlQuery.SqlCompiledQuery applyEntityIdFilter(SqlQuery.SqlCompiledQuery q, EntityId entityId) {
        // Example: LocalId(7) adds "_id = ?" bound to 7, and ServerId("a1") adds "id = ?" bound to
        // "a1"; any other subclass throws NoWhenBranchMatchedException.
        String columnName;
        if (entityId instanceof EntityId.ServerId) {
            Object obj = this.context.syncColumns;
            obj.getClass();
            columnName = "id";
        } else {
            if (!(entityId instanceof EntityId.LocalId)) {
                throw new NoWhenBranchMatchedException();
            }
            Object obj2 = this.context.syncColumns;
            obj2.getClass();
            columnName = "_id";
        }
        // The id value is passed as a bound argument rather than concatenated into the SQL.
        return q.where(columnName.concat(" = ?"), entityId.getValue());
    }

    /**
     * A related entity paired with the endsPath flag of the link that reached it, so
     * ReachableEntities can split ending entities from continuing ones.
     */
    public static final class PathEntity {
        public final Entity entity;

        public final boolean endsPath;

        public PathEntity(Entity entity, boolean endsPath) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            this.entity = entity;
            this.endsPath = endsPath;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PathEntity)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.entity, ((PathEntity) obj).entity)) {
                return false;
            }
            return this.endsPath == ((PathEntity) obj).endsPath;
        }

        public final int hashCode() {
            return Boolean.hashCode(this.endsPath) + (this.entity.hashCode() * 31);
        }

        public final String toString() {
            return Builders.appendBoolean(new StringBuilder("PathEntity(entity=").append(this.entity).append(", endsPath="), this.endsPath, ')');
        }
    }

    /**
     * Cache key for resolutions: two keys match when both the source entity and the target model
     * are equal, and the hash combines the same two fields.
     */
    public static final class ResolutionKey {
        public final Entity entity;

        public final ChangeEvent relatedObjectModel;

        public ResolutionKey(Entity entity, ChangeEvent relatedObjectModel) {
            Intrinsics.checkNotNullParameter(entity, "entity");
            Intrinsics.checkNotNullParameter(relatedObjectModel, "relatedObjectModel");
            this.entity = entity;
            this.relatedObjectModel = relatedObjectModel;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResolutionKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.entity, ((ResolutionKey) obj).entity)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.relatedObjectModel, ((ResolutionKey) obj).relatedObjectModel)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.relatedObjectModel.hashCode() + (this.entity.hashCode() * 31);
        }

        public final String toString() {
            return "ResolutionKey(entity=" + this.entity + ", relatedObjectModel=" + this.relatedObjectModel + ')';
        }
    }
}
