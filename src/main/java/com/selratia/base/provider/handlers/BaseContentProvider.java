package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.selratia.base.provider.IdMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import provider.ProviderCursor;
import provider.UriTableMap;
import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.SqlSelect;

/**
 * A table handler of the provider's chain: its routes pair a UriMatcher code with the handlers
 * that serve a query, insert, update or delete on the matched URI.
 */
public class BaseContentProvider<T> implements ContentUriHandler {
    public final HashMap<Integer, Route> handlers = new HashMap<>();
    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public final String authority = ProviderContract.AUTHORITY;
    public final SQLiteOpenHelper databaseHelper;
    public final SQLiteOpenHelper helper;
    public final SQLiteOpenHelper database;
    public final SQLiteOpenHelper openHelper;
    public final SQLiteOpenHelper dbHelper;
    public final ContentResolver contentResolver;
    public final ContentResolver resolver;
    public final UriTableMap<T> index;
    public final ChangeUriResolver changeUriResolver;
    public final IdMapper idMapper;

    public BaseContentProvider(SQLiteOpenHelper helper, ContentResolver resolver, UriTableMap<T> index, ChangeUriResolver changeUriResolver) {
        this.databaseHelper = helper;
        this.helper = helper;
        this.database = helper;
        this.openHelper = helper;
        this.dbHelper = helper;
        this.contentResolver = resolver;
        this.resolver = resolver;
        this.index = index;
        this.changeUriResolver = changeUriResolver;
        this.idMapper = new IdMapper(helper);
    }

    public UriPath pathFor(Class<?> modelClass) {
        return new UriPath(modelClass);
    }

    public UriPath pathFor(String table) {
        return new UriPath(table);
    }

    public void register(UriPath path, HandlerRegistrations registrations) {
        int code = handlers.size();
        uriMatcher.addURI(authority, path.toString(), code);
        if (registrations.query == null && registrations.select != null) {
            registrations.query = new EntityHandler(registrations.select);
        }
        if (registrations.query == null && registrations.view != null) {
            registrations.query = new ViewQueryHandler(registrations.view);
        }
        handlers.put(code, registrations.build(resolver));
    }

    public long insertRow(SQLiteDatabase database, ContentValues values, String table) {
        return database.insertOrThrow(table, null, values);
    }

    public static long upsert(ContentValues values, SQLiteDatabase database, Long id, String table) {
        if (id == null) {
            return database.insertOrThrow(table, null, values);
        }
        database.update(table, values, "_id = ?", new String[]{String.valueOf(id)});
        return id;
    }

    public Cursor rawQuery(String sql, String... selectionArgs) {
        return helper.getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    public ProviderCursor runQuery(SqlSelect query) {
        ProviderCursor cursor = new ProviderCursor(query.perform(helper.getReadableDatabase()));
        cursor.register(resolver, changeUriResolver.resolveUris(query.getTables()));
        return cursor;
    }

    public ProviderCursor runQuery(SqlQuery query) {
        return runQuery(query.builder);
    }

    public Route routeFor(Uri uri) {
        return handlers.get(uriMatcher.match(uri));
    }

    @Override
    public boolean supports(Uri uri, ContentUriHandler.Action action) {
        Route route = routeFor(uri);
        return route != null && route.supports(action);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = routeFor(uri).query.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor != null && cursor.getNotificationUri() == null) {
            cursor.setNotificationUri(resolver, uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Route route = routeFor(uri);
        Uri inserted = route.insert.insert(uri, values);
        route.notifyChange(uri);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Route route = routeFor(uri);
        int count = route.update.update(uri, values, selection, selectionArgs);
        if (count > 0) {
            route.notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Route route = routeFor(uri);
        int count = route.delete.delete(uri, selection, selectionArgs);
        if (count > 0) {
            route.notifyChange(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        Route route = routeFor(uri);
        // A route registered without a type answers its table's type (tasks: the tasks directory).
        return route == null ? null : route.type == null ? ProviderTables.mimeTypeBuilder.getMimeType(uri) : route.type.mimeType;
    }

    public static final class ItemType {
        public final String mimeType;

        public ItemType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    public static final class Route {
        public final ContentResolver resolver;
        public final QueryFunction query;
        public final InsertHandler insert;
        public final UpdateHandler update;
        public final DeleteHandler delete;
        public final ItemType type;
        public final Uri[] notificationUris;

        public Route(ContentResolver resolver, QueryFunction query, InsertHandler insert, UpdateHandler update, DeleteHandler delete, ItemType type, Uri[] notificationUris) {
            this.resolver = resolver;
            this.query = query;
            this.insert = insert;
            this.update = update;
            this.delete = delete;
            this.type = type;
            this.notificationUris = notificationUris;
        }

        public Route(ChangeUriResolver changeUriResolver, QueryFunction query, InsertHandler insert, UpdateHandler update, DeleteHandler delete, ItemType type, Uri[] notificationUris) {
            this(changeUriResolver.resolver, query, insert, update, delete, type, notificationUris);
        }

        public boolean supports(ContentUriHandler.Action action) {
            switch (action) {
                case QUERY:
                    return query != null;
                case INSERT:
                    return insert != null;
                case UPDATE:
                    return update != null;
                case GET_TYPE:
                    return type != null;
                default:
                    return delete != null;
            }
        }

        public void notifyChange(Uri uri) {
            resolver.notifyChange(uri, null, false);
            for (Uri notificationUri : notificationUris) {
                resolver.notifyChange(notificationUri, null, false);
            }
        }
    }

    public static class HandlerRegistrations {
        public QueryHandler query;
        public InsertHandler insert;
        public UpdateHandler update;
        public DeleteHandler delete;
        public ItemType type;
        public String view;
        public SqlSelect select;
        public final ArrayList<Uri> notificationUris = new ArrayList<>();

        public HandlerRegistrations query(QueryHandler handler) {
            this.query = handler;
            return this;
        }

        public HandlerRegistrations insert(InsertHandler handler) {
            this.insert = handler;
            return this;
        }

        public HandlerRegistrations update(UpdateHandler handler) {
            this.update = handler;
            return this;
        }

        public HandlerRegistrations delete(DeleteHandler handler) {
            this.delete = handler;
            return this;
        }

        public HandlerRegistrations mimeType(String mimeType) {
            this.type = new ItemType(mimeType);
            return this;
        }

        public HandlerRegistrations view(String view) {
            this.view = view;
            return this;
        }

        public HandlerRegistrations select(SqlSelect select) {
            this.select = select;
            return this;
        }

        public HandlerRegistrations queryWith(QueryHandler handler) {
            return query(handler);
        }

        public HandlerRegistrations insertWith(InsertHandler handler) {
            return insert(handler);
        }

        public void setQueryHandler(QueryHandler handler) {
            query(handler);
        }

        public void setInsertHandler(InsertHandler handler) {
            insert(handler);
        }

        public void setUpdateHandler(UpdateHandler handler) {
            update(handler);
        }

        public void setDeleteHandler(DeleteHandler handler) {
            delete(handler);
        }

        public void setMimeType(String mimeType) {
            mimeType(mimeType);
        }

        public void setView(String view) {
            this.view = view;
        }

        public Route build(ContentResolver resolver) {
            return new Route(resolver, query, insert, update, delete, type, notificationUris.toArray(new Uri[0]));
        }
    }

    /** A query served by a route: a QueryHandler, or a handler's own query method. */
    public interface QueryFunction {
        Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);
    }

    public abstract static class QueryHandler implements QueryFunction {
        public abstract Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);
    }

    public abstract static class InsertHandler {
        public abstract Uri insert(Uri uri, ContentValues values);
    }

    public abstract static class UpdateHandler {
        public abstract int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
    }

    public abstract static class UpdateOperation extends UpdateHandler {
    }

    public abstract static class DeleteHandler {
        public abstract int delete(Uri uri, String selection, String[] selectionArgs);
    }

    public class EntityHandler extends QueryHandler {
        public final SqlSelect query;

        public EntityHandler(SqlSelect query) {
            this.query = query;
        }

        /** The columns that a caller names select nothing of their own: a query with no projection keeps every column. */
        public EntityHandler(String table, String... columns) {
            this(SqlQuery.select().from(table));
        }

        public EntityHandler() {
            this((SqlSelect) null);
        }

        public SqlQuery.Buildable buildQuery(Uri uri) {
            return query.copy();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SqlSelect select = buildQuery(uri);
            if (projection != null) {
                select.columns((Object[]) projection);
            }
            if (selection != null) {
                select.where(selection, selectionArgs);
            }
            if (sortOrder != null) {
                select.orderBy(sortOrder);
            }
            return runQuery(select);
        }
    }

    public class TableInsertHandler extends InsertHandler {
        public final String table;
        public final Uri[] notificationUris;

        public TableInsertHandler(String table, Uri... notificationUris) {
            this.table = table;
            this.notificationUris = notificationUris;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = insertRow(helper.getWritableDatabase(), values, table);
            for (Uri notificationUri : notificationUris) {
                resolver.notifyChange(notificationUri, null, false);
            }
            return ContentUris.withAppendedId(uri, id);
        }
    }

    public class TableUpdater extends UpdateHandler {
        public final String table;
        public final Uri[] notificationUris;

        public TableUpdater(String table, Uri... notificationUris) {
            this.table = table;
            this.notificationUris = notificationUris;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            int count = helper.getWritableDatabase().update(table, values, selection, selectionArgs);
            for (Uri notificationUri : notificationUris) {
                resolver.notifyChange(notificationUri, null, false);
            }
            return count;
        }
    }

    public static class TableQueryHandler extends UpdateHandler {
        public final BaseContentProvider<?> provider;
        public final String table;
        public final Uri[] notificationUris;

        public TableQueryHandler(BaseContentProvider<?> provider, String table, Uri... notificationUris) {
            this.provider = provider;
            this.table = table;
            this.notificationUris = notificationUris;
        }

        public ContentUpdate buildQuery(Uri uri) {
            ContentUpdate update = new ContentUpdate();
            update.table = table;
            return update;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            ContentUpdate update = buildQuery(uri);
            update.setValues(values);
            if (selection != null) {
                update.where(selection, selectionArgs);
            }
            int count = update.perform(provider.helper.getWritableDatabase());
            for (Uri notificationUri : notificationUris) {
                provider.resolver.notifyChange(notificationUri, null, false);
            }
            return count;
        }
    }

    public abstract class ContentUpdateHandler extends UpdateHandler {
        public final Uri[] notificationUris;

        public ContentUpdateHandler(Uri... notificationUris) {
            this.notificationUris = notificationUris;
        }

        public abstract ContentUpdate createQuery(Uri uri);

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            ContentUpdate update = createQuery(uri);
            update.setValues(values);
            if (selection != null) {
                update.where(selection, selectionArgs != null ? selectionArgs : new String[0]);
            }
            int count = update.perform(helper.getWritableDatabase());
            for (Uri notificationUri : notificationUris) {
                resolver.notifyChange(notificationUri, null, false);
            }
            return count;
        }
    }

    public abstract class ContentDeleteHandler extends DeleteHandler {
        public final Uri[] notificationUris;

        public ContentDeleteHandler(Uri... notificationUris) {
            this.notificationUris = notificationUris;
        }

        public abstract ContentDelete buildDelete(Uri uri);

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            ContentDelete delete = buildDelete(uri);
            if (selection != null) {
                delete.where(selection, selectionArgs != null ? selectionArgs : new String[0]);
            }
            int count = delete.perform(helper.getWritableDatabase());
            for (Uri notificationUri : notificationUris) {
                resolver.notifyChange(notificationUri, null, false);
            }
            return count;
        }
    }

    public abstract class ValuesHandler extends InsertHandler {
        public final Uri[] notificationUris;

        public ValuesHandler(Uri... notificationUris) {
            this.notificationUris = notificationUris;
        }

        public abstract SqlInsert buildValues(Uri uri);

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            SqlInsert insert = buildValues(uri);
            insert.values.putAll(values);
            long id = insert.perform(helper.getWritableDatabase());
            for (Uri notificationUri : notificationUris) {
                resolver.notifyChange(notificationUri, null, false);
            }
            return ContentUris.withAppendedId(uri, id);
        }
    }

    public abstract class TableValuesHandler extends InsertHandler {
        public final Uri[] notificationUris;

        public TableValuesHandler(Uri... notificationUris) {
            this.notificationUris = notificationUris;
        }

        public abstract ContentUpdate getValues(Uri uri);

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentUpdate statement = getValues(uri);
            statement.values.putAll(values);
            long id = insertRow(helper.getWritableDatabase(), statement.values, statement.table);
            for (Uri notificationUri : notificationUris) {
                resolver.notifyChange(notificationUri, null, false);
            }
            return ContentUris.withAppendedId(uri, id);
        }
    }

    public class ViewQueryHandler extends QueryHandler {
        public final String view;

        public ViewQueryHandler(String view) {
            this.view = view;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String id = uri.getLastPathSegment();
            if (id != null && TextUtils.isDigitsOnly(id)) { // an item route (tasks/#) reads its own row
                selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{id});
            }
            return helper.getReadableDatabase().query(view, projection, selection, selectionArgs, null, null, sortOrder);
        }
    }
}
