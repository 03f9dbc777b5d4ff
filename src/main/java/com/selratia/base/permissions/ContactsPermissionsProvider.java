/*
 * Serves potential-owner queries for contacts, leads and deals by rewriting each request into a
 * current-user query filtered by permission. The constructor registers a handler for each
 * collection path and each item path, and supports accepts only QUERY requests that carry
 * param_potential_owner=1. Each handler's resolveItemsUri picks the table, the owner column and
 * the PermissionItemType. buildPermissionUri then looks up the record's owner in the local
 * database and builds the CurrentUserTable uri, which is queried through the content resolver.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.RemoteException;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.BaseContentProvider;
import com.selratia.base.provider.handlers.BaseTableHandler;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.telderen.fetchers.ValueMapper;
import kotlin.Pair;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import sql.SqlQuery;
import sql.WhereClauses;
import provider.uris.CurrentUserTable;
import provider.uris.UsersQueryParams;

import java.util.Collections;

public final class ContactsPermissionsProvider extends BaseTableHandler {

    public final static int DEFAULT_FLAGS = 0;

    public final class DealsUriHandler extends BaseUriHandler {

        @Override
        public final Uri resolveItemsUri(Uri uri) {
            return buildPermissionUri(uri, "deals", "user_id", PermissionItemType.DEALS);
        }
    }

    public final class LeadsUriHandler extends BaseUriHandler {

        @Override
        public final Uri resolveItemsUri(Uri uri) {
            return buildPermissionUri(uri, "leads", "owner_id", PermissionItemType.LEADS);
        }
    }

    public final class ContactsUriHandler extends BaseUriHandler {

        @Override
        public final Uri resolveItemsUri(Uri uri) {
            final PermissionItemType itemsType;

            // A forced flag of exactly "1" skips the database lookup and treats the contact as a
            // sales account; any other value, or no value, means is_sales_account is read from the
            // row.
            if (!"1".equals(uri.getQueryParameter("param_forced_sales_account"))) {
                final SqlQuery.Query salesAccountQuery = EngageValueFunction.selectColumnFrom("is_sales_account", "contacts");
                final WhereClauses.Expression idCondition = WhereClauses.column("_id");
                idCondition.equalTo(WhereClauses.literal(ContentUris.parseId(uri)));
                final SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) salesAccountQuery).builder;
                selectBuilder.where(idCondition, new Object[0]);
                // When no row matches the id, Boolean.FALSE is the default, so an unknown contact
                // is typed as CONTACTS instead of failing the cast.
                final Object isSalesAccount = selectBuilder.query(databaseHelper.getReadableDatabase())
                        .getFirstOrDefault(new SortOrder("is_sales_account", 3), Boolean.FALSE);
                itemsType = !(Boolean) isSalesAccount ? PermissionItemType.CONTACTS : PermissionItemType.SALES_ACCOUNTS;
            } else {
                itemsType = PermissionItemType.SALES_ACCOUNTS;
            }
            return buildPermissionUri(uri, "contacts", "user_id", itemsType);
        }
    }

    public final class SalesAccountsUriHandler extends BaseUriHandler {

        @Override
        public final Uri resolveItemsUri(Uri uri) {
            // On the collection path there is no row to inspect, so only the forced flag decides:
            // "1" gives SALES_ACCOUNTS and anything else gives CONTACTS.
            return buildPermissionUri(uri, "contacts", "user_id",
                    "1".equals(uri.getQueryParameter("param_forced_sales_account"))
                            ? PermissionItemType.SALES_ACCOUNTS : PermissionItemType.CONTACTS);
        }
    }

    /**
     * Query path shared by the concrete handlers; subclasses only choose the target uri through
     * resolveItemsUri.
     */
    public abstract class BaseUriHandler extends BaseContentProvider.QueryHandler {

        @Override
        public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

            final Uri resolvedUri = resolveItemsUri(uri);

            final SelectionBuilder selectionBuilder = new SelectionBuilder();
            final ProjectionBuilder projectionBuilder = new ProjectionBuilder();

            // A null projection or selection leaves its builder empty, and a selection with null
            // arguments gets an empty array so that the builder always receives one.
            if (projection != null) {
                Collections.addAll(projectionBuilder.columns, projection);
            }
            if (selection != null) {
                selectionBuilder.add(selection, selectionArgs == null ? new Object[]{} : selectionArgs);
            }

            sortOrder = sortOrder == null ? sortOrder :  sortOrder;

            final QueryExecutor queryExecutor = new QueryExecutor(1, resolver);

            try {
                if (false) {
                    throw (RemoteException) null;
                }
                return new SafeCursor(queryExecutor.query(resolvedUri, projectionBuilder.build(), selectionBuilder.getSelection(),
                        selectionBuilder.getSelectionArgs(), sortOrder));
            } catch (RemoteException e) {
                // RemoteException is rethrown unchecked because this overriding query method
                // cannot declare it.
                throw new RuntimeException("Unexpected exception: ", e);
            }
        }

        public abstract Uri resolveItemsUri(Uri uri);

        public final Uri buildPermissionUri(Uri uri, String tableName, String userColumn, PermissionItemType itemsType) {
            // IdResultHandler yields an id only through forMultiple; every other uri shape gives
            // null, which skips the owner lookup.
            final Long objectId = (Long) ProviderTables.modelRegistry.forUri(uri).accept(new IdResultHandler());

            final Long potentialOwner;
            if (objectId != null) {
                final SqlQuery.Query ownerQuery = EngageValueFunction.selectColumnFrom(userColumn, tableName);
                final WhereClauses.Expression idCondition = WhereClauses.qualifiedColumn(tableName, "_id");
                idCondition.equalTo(WhereClauses.literal((long) objectId));
                final SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SelectQuery) ownerQuery).builder;
                selectBuilder.where(idCondition, new Object[0]);
                // null is the fallback value here, and a null owner leads to the CREATE-only
                // branch below.
                potentialOwner = (Long) ValueMapper.lookupValue(userColumn, selectBuilder.query(databaseHelper.getReadableDatabase()), null);
            } else {
                potentialOwner = null;
            }
            // The last argument marks which of the preceding arguments take their default values
            return potentialOwner == null ? CurrentUserTable.buildUri(null, null, UsersQueryParams.PermissionFilter.Factory.of(new Pair<PermissionAction,
                            PermissionItemType>(PermissionAction.CREATE, itemsType)), null, 11)
                    : CurrentUserTable.buildUri(null, null, UsersQueryParams.PermissionFilter.Factory.of(new Pair<PermissionAction,
                    PermissionItemType>(PermissionAction.READ, itemsType), new Pair<PermissionAction, PermissionItemType>(PermissionAction.CREATE, itemsType)), potentialOwner, 3);
        }
    }

    public ContactsPermissionsProvider(SQLiteOpenHelper databaseHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(databaseHelper, resolver, changeUriResolver);
        // The contacts collection goes to SalesAccountsUriHandler and a single contact goes to
        // ContactsUriHandler, while leads and deals use one handler class for both of their paths.
        register(pathFor("contacts"), new HandlerRegistrations().query(new SalesAccountsUriHandler()));
        register(pathFor("contacts").appendIdSegment(), new HandlerRegistrations().query(new ContactsUriHandler()));
        register(pathFor("leads"), new HandlerRegistrations().query(new LeadsUriHandler()));
        register(pathFor("leads").appendIdSegment(), new HandlerRegistrations().query(new LeadsUriHandler()));
        register(pathFor("deals"), new HandlerRegistrations().query(new DealsUriHandler()));
        register(pathFor("deals").appendIdSegment(), new HandlerRegistrations().query(new DealsUriHandler()));
    }

    @Override
    public final boolean supports(Uri uri, ContentUriHandler.Action action) {
        // Returns false for every other action and for queries whose param_potential_owner is
        // absent or not exactly "1".
        return action == ContentUriHandler.Action.QUERY && "1".equals(uri.getQueryParameter("param_potential_owner"));
    }
}
