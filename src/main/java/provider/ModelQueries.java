package provider;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

import model.ChangeEvent;
import model.ModelMetadata;

import query.observe.ModelCollection;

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
