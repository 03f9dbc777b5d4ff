/*
 * Visitor that, for one source entity and one target model, walks the model graph's relationship
 * definitions and appends to the shared results list every entity a relationship links from the
 * source row to the target model. Each visit method first checks that the relationship connects
 * the source table to the target model. If it does, the method queries the source or related table
 * through the resolver's database, filtered by the source entity's id, and turns each value read
 * into an Entity. Plain joins add nothing, and relationships that do not match add an empty list.
 */
package app.sync;

import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import cursors.ColumnReader;
import cursors.SafeCursor;
import model.ChangeEvent;
import sql.SqlQuery;
import query.observe.JoinClause;
import query.observe.JoinOn;
import query.observe.PolymorphicJoin;
import query.observe.ReferenceJoin;
import query.observe.Selection;
import query.observe.Visitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RelationshipCollector implements Visitor<ChangeEvent> {
    /**
     * Target model: each visited relationship is checked for whether it leads to it.
     */
    public final ChangeEvent model;
    public final RelationResolver resolver;
    /**
     * Owned by the caller, which stores the same list in the resolver cache; visits only append to
     * it.
     */
    public final ArrayList results;

    /**
     * Source row whose related entities are being collected; its id filters every query.
     */
    public final Entity entity;

    public RelationshipCollector(ArrayList results, RelationResolver resolver, Entity entity, ChangeEvent model) {
        this.results = results;
        this.resolver = resolver;
        this.entity = entity;
        this.model = model;
    }

    @Override
    public final void visitJoin(JoinClause<? extends ChangeEvent> relationship) {
        // Plain join clauses contribute no related entities; only the parameter check runs.
        Intrinsics.checkNotNullParameter(relationship, "relationship");
    }

    @Override
    public final void visitSelection(Selection<? extends ChangeEvent> relationship) {
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        RelationResolver relationResolver = this.resolver;
        Entity entity = this.entity;
        String entityTable = entity.table;
        ChangeEvent changeEvent = relationship.table;
        Collection emptyList;
        // Applies only when the selection's model is both the source entity's table and the target
        // model, so it links a row to other rows of the same table.
        if (!Intrinsics.areEqual(entityTable, changeEvent.getTableName()) || !Intrinsics.areEqual(this.model, changeEvent)) {
            emptyList = EmptyList.INSTANCE;
        } else {
            SqlQuery.FromClause fromClause = SqlQuery.select().from(changeEvent.getTableName());
            Intrinsics.checkNotNullExpressionValue(fromClause, "from(...)");
            // Reads the source row by its id and takes the selection's value column. For example,
            // with entity (T, LocalId 3) and value column c, a row with _id 3 and c = "k" yields
            // Entity(T, ServerId "k"). Zero matching rows give no entities.
            SafeCursor safeCursor = relationResolver.applyEntityIdFilter(fromClause, entity.entityId).query(relationResolver.database);
            String valueColumn = relationship.value;
            FluentIterable fluentIterable = safeCursor.toFluentIterable(new ColumnReader(valueColumn, 0));
            Intrinsics.checkNotNullExpressionValue(fluentIterable, "toFluentIterable(...)");

            ArrayList ids = (ArrayList) CollectionsKt.toMutableList(fluentIterable);

            int size = CollectionsKt.collectionSizeOrDefault(ids, 10);
            ArrayList selectedEntities = new ArrayList(size);
            // Every value read is treated as a server id string in the selection's own table.
            for (String serverId : (ArrayList<String>) ids) {
                String changeEvent_c = relationship.table.getTableName();
                Intrinsics.checkNotNullExpressionValue(changeEvent_c, "getTableName(...)");

                selectedEntities.add(new Entity(changeEvent_c, new EntityId.ServerId(serverId)));
            }
            emptyList = selectedEntities;
        }
        // Appends to results rather than replacing them, since one graph walk visits many
        // relationships into the same list.
        this.results.addAll(emptyList);
    }

    @Override
    public final void visitPolymorphic(PolymorphicJoin<? extends ChangeEvent> relationship) {
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        RelationResolver relationResolver = this.resolver;
        Entity entity = this.entity;
        String entityTable = entity.table;
        ChangeEvent changeEvent = relationship.table;
        Collection collection;
        // Applies when the source entity lives in the polymorphic table; the target model then
        // selects which type keys matter.
        if (Intrinsics.areEqual(entityTable, changeEvent.getTableName())) {
            ImmutableMap polymorphicModels = relationship.values;
            Intrinsics.checkNotNullExpressionValue(polymorphicModels, "mPolymorphicModels");
            LinkedHashMap matchingModels = new LinkedHashMap();
            // Keeps only the type keys mapped to the target model. For example, values {"a" to M1,
            // "b" to M2} with target M2 leave just "b"; if none match, no query runs and nothing
            // is added.
            for (Object modelEntry : polymorphicModels.entrySet()) {
                if (Intrinsics.areEqual((ChangeEvent) ((Map.Entry) modelEntry).getValue(), this.model)) {
                    matchingModels.put(((Map.Entry) modelEntry).getKey(), ((Map.Entry) modelEntry).getValue());
                }
            }
            ArrayList relatedEntities = new ArrayList();
            Iterator it = matchingModels.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                String[] typeKeyArgs = {(String) next.getKey()};
                SqlQuery.FromClause fromClause = SqlQuery.select().from(changeEvent.getTableName());
                String concat = relationship.resourceType.concat(" = ?");
                SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) fromClause).builder;
                // The first condition requires the type column to equal the current key; the id
                // filter is then added to the same builder.
                selectBuilder.where(concat, typeKeyArgs);
                SafeCursor safeCursor = relationResolver.applyEntityIdFilter(selectBuilder, entity.entityId).query(relationResolver.database);
                // Each row's resource-id column value becomes a server id in the target model's
                // table.
                FluentIterable fluentIterable = safeCursor.toFluentIterable(new ColumnReader(relationship.resourceId, 0));
                Intrinsics.checkNotNullExpressionValue(fluentIterable, "toFluentIterable(...)");
                Iterable resourceIds = CollectionsKt.toMutableList(fluentIterable);

                int size = CollectionsKt.collectionSizeOrDefault(resourceIds, 10);
                ArrayList keyEntities = new ArrayList(size);
                for (Object next2 : resourceIds) {
                    String serverId = (String) next2;
                    String changeEvent_c = this.model.getTableName();
                    Intrinsics.checkNotNullExpressionValue(changeEvent_c, "getTableName(...)");
                    keyEntities.add(new Entity(changeEvent_c, new EntityId.ServerId(serverId)));
                }

                CollectionsKt.addAll(relatedEntities, keyEntities);
            }
            collection = relatedEntities;
        } else {
            collection = EmptyList.INSTANCE;
        }
        this.results.addAll(collection);
    }

    @Override
    public final void visitReference(ReferenceJoin<? extends ChangeEvent> relationship) {
        Collection collection;
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        RelationResolver relationResolver = this.resolver;
        Entity entity = this.entity;
        String entityTable = entity.table;
        ChangeEvent changeEvent = relationship.table;
        ChangeEvent referencedModel = relationship.referenceTable;
        // Applies when the source entity is in the referenced table and the target model is the
        // referencing model.
        if (Intrinsics.areEqual(entityTable, referencedModel.getTableName()) && Intrinsics.areEqual(this.model, changeEvent)) {
            EntityId entityId = entity.entityId;
            // Only server ids produce results here; a LocalId source yields an empty list.
            if (entityId instanceof EntityId.ServerId) {
                SqlQuery.FromClause fromClause = SqlQuery.select().from(referencedModel.getTableName());
                Intrinsics.checkNotNullExpressionValue(fromClause, "from(...)");
                SqlQuery.SqlCompiledQuery filteredQuery = relationResolver.applyEntityIdFilter(fromClause, entityId);
                relationResolver.context.syncColumns.getClass();
                // Filters the referenced table by the server id and reads the relationship's value
                // column from those rows.
                SafeCursor safeCursor = filteredQuery.where("id = ?", new String[]{((EntityId.ServerId) entityId).id}).query(relationResolver.database);
                FluentIterable fluentIterable = safeCursor.toFluentIterable(new ColumnReader(relationship.value, 0));
                Intrinsics.checkNotNullExpressionValue(fluentIterable, "toFluentIterable(...)");
                Iterable referenceValues = CollectionsKt.toMutableList(fluentIterable);

                int size = CollectionsKt.collectionSizeOrDefault(referenceValues, 10);
                ArrayList relatedEntities = new ArrayList(size);
                for (Object next : referenceValues) {
                    String serverId = (String) next;
                    // Values are wrapped as server ids in the referencing model's table.
                    String changeEvent_c = changeEvent.getTableName();
                    Intrinsics.checkNotNullExpressionValue(changeEvent_c, "getTableName(...)");
                    relatedEntities.add(new Entity(changeEvent_c, new EntityId.ServerId(serverId)));
                }
                collection = relatedEntities;
            } else {
                collection = EmptyList.INSTANCE;
            }
        }
        else {
            collection = EmptyList.INSTANCE;
        }
        // A non-matching reference still appends an empty list, which leaves results unchanged.
        this.results.addAll(collection);
    }

    @Override
    public final void visitOn(JoinOn<? extends ChangeEvent> relationship) {
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        RelationResolver relationResolver = this.resolver;
        ArrayList relatedEntities = new ArrayList();
        Entity entity = this.entity;
        String entityTable = entity.table;
        ChangeEvent changeEvent = relationship.table;
        SQLiteDatabase sQLiteDatabase = relationResolver.database;
        String joinColumn = relationship.value;
        ChangeEvent referencedModel = relationship.referenceTable;
        ChangeEvent targetModel = this.model;
        EntityId entityId = entity.entityId;
        // Forward direction: the source is in the joining table and the target is the referenced
        // model. The join column of the source row is read, and each value becomes a server id in
        // the referenced table.
        if (Intrinsics.areEqual(entityTable, changeEvent.getTableName()) && Intrinsics.areEqual(targetModel, referencedModel)) {
            SqlQuery.FromClause fromClause = SqlQuery.select().from(changeEvent.getTableName());
            Intrinsics.checkNotNullExpressionValue(fromClause, "from(...)");
            SafeCursor safeCursor = relationResolver.applyEntityIdFilter(fromClause, entityId).query(sQLiteDatabase);
            FluentIterable fluentIterable = safeCursor.toFluentIterable(new ColumnReader(joinColumn, 0));
            Intrinsics.checkNotNullExpressionValue(fluentIterable, "toFluentIterable(...)");
            Iterable joinValues = CollectionsKt.toMutableList(fluentIterable);

            int size = CollectionsKt.collectionSizeOrDefault(joinValues, 10);
            ArrayList forwardEntities = new ArrayList(size);
            for (Object next : joinValues) {
                String serverId = (String) next;
                String changeEvent2_c = referencedModel.getTableName();
                Intrinsics.checkNotNullExpressionValue(changeEvent2_c, "getTableName(...)");
                Entity relatedEntity = new Entity(changeEvent2_c, new EntityId.ServerId(serverId));
                forwardEntities.add(relatedEntity);
            }
            relatedEntities.addAll(forwardEntities);
        }
        // The reverse direction is checked independently, so a join of a table onto itself with a
        // matching target can add entities from both sides.
        String referencedTable = referencedModel.getTableName();
        if (Intrinsics.areEqual(entityTable, referencedTable) && Intrinsics.areEqual(targetModel, changeEvent)) {
            SqlQuery.FromClause fromClause2 = SqlQuery.select().from(changeEvent.getTableName());
            // Selects rows of the joining table whose join column equals the source's raw id, a
            // long for LocalId or a string for ServerId. For example, source (P, ServerId "x")
            // with join column p finds the rows where p = "x".
            String selection = joinColumn.concat("= ?");
            Object[] selectionArgs = {entityId.getValue()};
            SqlQuery.SelectBuilder selectBuilder2 = fromClause2 instanceof SqlQuery.SelectQuery ? ((SqlQuery.SelectQuery) fromClause2).builder : ((SqlQuery.SelectQuery) fromClause2).builder;
            selectBuilder2.where(selection, selectionArgs);
            CursorWrapper cursor = selectBuilder2.query(sQLiteDatabase);
            // Each matching row is identified through EntityIdReader against the target model: by
            // server id if its table has an "id" column, otherwise by local id.
            EntityIdReader reader = new EntityIdReader(relationResolver, targetModel);
            FluentIterable entityIds;
            // Read every row of the cursor, then close it.
            try {
                ArrayList rows = new ArrayList();
                // Walks positions from 0 until moveToPosition fails, so an empty cursor gives an
                // empty list; the finally block closes the cursor even if reading a row throws.
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    rows.add((EntityId) reader.invoke(cursor));
                }
                entityIds = FluentIterable.from(rows);
            } finally {
                cursor.close();
            }
            Intrinsics.checkNotNullExpressionValue(entityIds, "toFluentIterable(...)");
            Iterable ownerIds = CollectionsKt.toMutableList(entityIds);

            int size2 = CollectionsKt.collectionSizeOrDefault(ownerIds, 10);
            ArrayList reverseEntities = new ArrayList(size2);
            for (Object next2 : ownerIds) {
                EntityId ownerId = (EntityId) next2;
                String changeEvent_c = changeEvent.getTableName();
                Entity relatedEntity = new Entity(changeEvent_c, ownerId);
                reverseEntities.add(relatedEntity);
            }
            relatedEntities.addAll(reverseEntities);
        }

        // Forward entities come before reverse ones in the appended results.
        this.results.addAll(relatedEntities);
    }
}
