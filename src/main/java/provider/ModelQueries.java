package provider;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

import model.ChangeEvent;
import model.ModelMetadata;

import query.observe.ModelCollection;
import query.observe.PolymorphicJoin;
import query.observe.Visitable;

import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;

/**
 * The SQL statements of a model URI, one visitor per kind of statement: a table URI covers the
 * rows of its model's table, an item URI the row with its id, and other URIs have no statement.
 */
public final class ModelQueries {
    public final SQLiteOpenHelper openHelper;
    public final HashMap<Class<?>, String> tables = new HashMap<>();
    /** The model graph's relations, whose polymorphic links fill a child row's parent columns. */
    public final java.util.List<? extends Visitable<?>> relations;

    public final UriOperationsVisitor<SqlQuery.Builder> queryVisitor = new Statements<SqlQuery.Builder>() {
        @Override
        SqlQuery.Builder create(String table) {
            return SqlQuery.select().from(table);
        }

        @Override
        SqlQuery.Builder forRow(SqlQuery.Builder statement, long id) {
            return statement.where("_id = ?", id);
        }
    };

    public final UriOperationsVisitor<SqlInsert> insertVisitor = new Statements<SqlInsert>() {
        @Override
        SqlInsert create(String table) {
            return SqlInsert.into(table);
        }

        @Override
        SqlInsert forRow(SqlInsert statement, long id) {
            throw new UnsupportedOperationException("Insert into a row " + id);
        }

        /** A row inserted under a parent item (deals/5/participations) gets the parent's type and key in its polymorphic link columns. */
        @Override
        public Object forItem(ModelRegistry.EntityUriBuilder builder) {
            SqlInsert insert = create(tableFor(builder.modelClass));
            java.util.List<String> segments = builder.getUri().getPathSegments();
            int size = segments.size();
            if (size < 3 || !segments.get(size - 2).matches("\\d+")) {
                return insert;
            }
            for (Visitable<?> relation : relations) {
                if (!(relation instanceof PolymorphicJoin) || !((PolymorphicJoin<?>) relation).table.getTableName().equals(insert.table)) {
                    continue;
                }
                PolymorphicJoin<?> link = (PolymorphicJoin<?>) relation;
                for (java.util.Map.Entry<String, ? extends ChangeEvent> target : link.values.entrySet()) {
                    if (target.getValue().getTableName().equals(segments.get(size - 3))) {
                        try (android.database.Cursor parent = openHelper.getReadableDatabase().rawQuery("SELECT " + link.columnName + " FROM "
                                + segments.get(size - 3) + " WHERE _id = ?", new String[]{segments.get(size - 2)})) {
                            if (parent.moveToFirst()) {
                                insert.values.put(link.resourceType, target.getKey());
                                insert.values.put(link.resourceId, parent.isNull(0) ? null : parent.getLong(0));
                            }
                        }
                    }
                }
            }
            return insert;
        }
    };

    public final UriOperationsVisitor<ContentUpdate> updateVisitor = new Statements<ContentUpdate>() {
        @Override
        ContentUpdate create(String table) {
            ContentUpdate update = new ContentUpdate();
            update.table = table;
            return update;
        }

        @Override
        ContentUpdate forRow(ContentUpdate statement, long id) {
            return statement.where("_id = ?", id);
        }
    };

    public final UriOperationsVisitor<ContentDelete> deleteVisitor = new Statements<ContentDelete>() {
        @Override
        ContentDelete create(String table) {
            ContentDelete delete = new ContentDelete();
            delete.table = table;
            return delete;
        }

        @Override
        ContentDelete forRow(ContentDelete statement, long id) {
            return statement.where("_id = ?", id);
        }
    };

    public <TModel extends ChangeEvent & ModelMetadata> ModelQueries(SQLiteOpenHelper openHelper, ModelCollection<TModel> models) {
        this.openHelper = openHelper;
        this.relations = models.queries;
        for (TModel model : models.models) {
            tables.put(model.getModelClass(), model.getTableName());
        }
    }

    abstract class Statements<S> implements UriOperationsVisitor<S> {
        abstract S create(String table);

        abstract S forRow(S statement, long id);

        String tableFor(Class<?> modelClass) {
            String table = tables.get(modelClass);
            if (table == null) {
                throw new IllegalArgumentException("No table for " + modelClass);
            }
            return table;
        }

        @Override
        public Object forItem(ModelRegistry.EntityUriBuilder builder) {
            return create(tableFor(builder.modelClass));
        }

        @Override
        public S forMultiple(UriRequest request) {
            return forRow(create(tableFor(request.modelClass)), request.getId());
        }

        @Override
        public Object forSingle(ModelRegistry.SingleUriBuilder builder) {
            throw new UnsupportedOperationException("No statement for " + builder.getUri());
        }
    }
}
