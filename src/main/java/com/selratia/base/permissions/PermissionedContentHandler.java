/*
 * Serves permission data through content-provider routes: one list route each for account-like
 * contacts, deals and leads, plus one single-item route per model. Each list handler builds SQL
 * with the SqlQuery builders and wraps the caller's raw selection in an outer select. It runs the
 * query through runQuery and returns a PermissionsCursor that carries the direct-permission map
 * read from permissionsProvider on that query. Route codes come from the size of the inherited
 * handlers map, so each addURI call and its matching put must stay paired. Item routes reuse the
 * list routes by re-querying the table URI with an _id selection.
 */
package com.selratia.base.permissions;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.RemoteException;


import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.filtering2.filter_ui_parts_providers.MultiFunctionAdapter;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.handlers.BaseContentProvider;
import com.selratia.base.provider.handlers.BaseTableHandler;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.Maps;

import cursors.SafeCursor;
import app.filtering.loaders.FilterPredicate;
import app.dispatch.CallbackDispatcher;
import com.google.common.base.Joiner;
import provider.ChangeUriResolver;
import provider.ProviderCursor;
import app.content.sources.QueryHelpers;
import app.content.sources.SwitchFunction;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.permissions.DirectPermissionsSource;
import sql.SqlQuery;
import sql.WhereClauses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PermissionedContentHandler extends BaseTableHandler {
  public static final int DEFAULT_FLAGS = 0;
  /**
   * Read again on every query rather than cached here, so each query sees whatever map the source
   * returns at that moment.
   */
  public final DirectPermissionsSource permissionsProvider;

  /**
   * Registers routes in a fixed order: accounts, deals, leads, then the three item routes. Codes
   * follow that order, so reordering these blocks changes which code each path gets.
   */
  public PermissionedContentHandler(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver<ProviderTables.ProviderTable> changeUriResolver, DirectPermissionsSource permissionsProvider) {
    super(sqLiteOpenHelper, contentResolver, changeUriResolver);
    this.permissionsProvider = permissionsProvider;
    com.selratia.base.provider.handlers.UriPath accountTableInfo = pathFor(Account2.class);
    Uri[] accountUris = new Uri[0];
    BaseContentProvider.QueryHandler accountQueryHandler = new BaseContentProvider.QueryHandler() {
      @Override
      public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        PermissionedContentHandler handler = PermissionedContentHandler.this;
        // One map is fetched per query and used both to pick owner ids for the SQL and to build
        // the cursor, so the filter and the cursor wrapper work from the same map instance.
        Map<Long, DirectPermission> permissions = handler.permissionsProvider.getDirectPermissions();
        // Each owner set is the key set of a Guava filtered view, keeping the ids whose permission
        // passes the given predicate.
        Set contactOwnerIds = Maps.filterValues(permissions, new FilterPredicate(13)).keySet();
        Set accountOwnerIds = Maps.filterValues(permissions, new FilterPredicate(14)).keySet();
        // Contacts that are not sales accounts, limited to the first set of owners
        SqlQuery.SelectBuilder contactsSelect = SqlQuery.select();
        contactsSelect.columns("_id", "user_id", "is_sales_account");
        SqlQuery.FromClause contactsFrom = contactsSelect.from("contacts");
        WhereClauses.Column contactFlag = WhereClauses.column("is_sales_account");
        QueryHelpers.equalsNumber(0, contactFlag);
        Object[] contactFlagArgs = new Object[0];
        SqlQuery.SelectBuilder contactsQuery = ((SqlQuery.FromClauseImpl) contactsFrom).builder;
        contactsQuery.where(contactFlag, contactFlagArgs);
        WhereClauses.Column contactOwner = WhereClauses.column("user_id");
        // The owner ids are copied into a list when the IN clause is built.
        contactOwner.in(WhereClauses.valuesOf(CollectionsKt.toList(contactOwnerIds)));
        contactsQuery.where(contactOwner);
        // Union with the sales accounts, limited to the second set of owners
        SqlQuery.SelectBuilder accountsSelect = ((SqlQuery.SelectBuilder.UnionStep) contactsQuery.union()).select();
        accountsSelect.columns("_id", "user_id", "is_sales_account");
        SqlQuery.FromClause accountsFrom = accountsSelect.from("contacts");
        WhereClauses.Column accountFlag = WhereClauses.column("is_sales_account");
        QueryHelpers.equalsNumber(1, accountFlag);
        Object[] accountFlagArgs = new Object[0];
        SqlQuery.SelectBuilder accountsQuery = ((SqlQuery.FromClauseImpl) accountsFrom).builder;
        accountsQuery.where(accountFlag, accountFlagArgs);
        WhereClauses.Column accountOwner = WhereClauses.column("user_id");
        accountOwner.in(WhereClauses.valuesOf(CollectionsKt.toList(accountOwnerIds)));
        accountsQuery.where(accountOwner);
        // The union becomes a subquery so the caller's selection filters the combined rows.
        // Applied to accountsQuery directly, it would only constrain the second branch.
        SqlQuery.SelectBuilder outerQuery = ((SqlQuery.FromClauseImpl) SqlQuery.select().fromBuilder(accountsQuery)).builder;
        outerQuery.whereRaw(selection, selectionArgs);
        ProviderCursor providerCursor = handler.runQuery(outerQuery);
        // The cursor keeps the same permissions map that chose the owner ids above.
        return new PermissionsCursor(providerCursor, new CallbackDispatcher(5, this, permissions));
      }
    };
    HashMap accountHandlers = this.handlers;
    // The new code is the map size just before the put. For example, if handlers starts empty, the
    // account route gets 0, the deal route 1 and the lead route 2.
    int accountCode = accountHandlers.size();
    UriMatcher accountMatcher = this.uriMatcher;
    // Path segments are joined with "/", so segments ["a", "b"] give the path "a/b" for the
    // matcher.
    String accountPath = Joiner.on("/").join((ArrayList) accountTableInfo.segments);
    accountMatcher.addURI(authority, accountPath, accountCode);
    accountHandlers.put(accountCode, new BaseContentProvider.Route(changeUriResolver, accountQueryHandler, null, null, null, null, accountUris));
    com.selratia.base.provider.handlers.UriPath dealTableInfo = pathFor(Deal.class);
    Uri[] dealUris = new Uri[0];
    BaseContentProvider.QueryHandler dealQueryHandler = new BaseContentProvider.QueryHandler() {
      @Override
      public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Columns come from both deals and contacts. The contacts user_id is exposed as
        // contact_owner_id so it does not clash with the deals user_id.
        SqlQuery.SelectBuilder dealsSelect = QueryHelpers.selectColumns("deals", "_id", "_id", "deals", "user_id");
        SwitchFunction.addPairs(dealsSelect, "user_id", "contacts", "user_id", "contact_owner_id");
        SqlQuery.SelectBuilder dealsQuery = ((SqlQuery.FromClauseImpl) dealsSelect.from("deals")).builder;
        // Calling left() before join() makes this a left join. Deals whose deal_account_id matches
        // no contact are still returned, with null contact columns.
        dealsQuery.left();
        SqlQuery.JoinStep contactsJoin = dealsQuery.join("contacts");
        WhereClauses.Column dealAccount = WhereClauses.tableColumn("deals", "deal_account_id");
        dealAccount.equalTo(WhereClauses.tableColumn("contacts", "id"));
        Object[] joinArgs = new Object[0];
        SqlQuery.SelectBuilder.JoinClause joinClause = (SqlQuery.SelectBuilder.JoinClause) contactsJoin;
        joinClause.on(dealAccount, joinArgs);
        // The built join becomes a subquery, so the caller's selection can use output names such
        // as contact_owner_id.
        SqlQuery.SelectBuilder outerQuery = ((SqlQuery.FromClauseImpl) SqlQuery.select().fromQuery(joinClause.builder.build())).builder;
        outerQuery.whereRaw(selection, selectionArgs);
        PermissionedContentHandler handler = PermissionedContentHandler.this;
        ProviderCursor providerCursor = handler.runQuery(outerQuery);
        // Unlike the account handler, permissions are fetched only after the query has run, and
        // they feed only the cursor wrapper.
        Map<Long, DirectPermission> permissions = handler.permissionsProvider.getDirectPermissions();
        return new PermissionsCursor(providerCursor, new MultiFunctionAdapter(15, permissions));
      }
    };
    HashMap dealHandlers = this.handlers;
    int dealCode = dealHandlers.size();
    UriMatcher dealMatcher = this.uriMatcher;
    String dealPath = Joiner.on("/").join((ArrayList) dealTableInfo.segments);
    dealMatcher.addURI(authority, dealPath, dealCode);
    dealHandlers.put(dealCode, new BaseContentProvider.Route(changeUriResolver, dealQueryHandler, null, null, null, null, dealUris));
    com.selratia.base.provider.handlers.UriPath leadTableInfo = pathFor(Lead2.class);
    Uri[] leadUris = new Uri[0];
    BaseContentProvider.QueryHandler leadQueryHandler = new BaseContentProvider.QueryHandler() {
      @Override
      public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlQuery.SelectBuilder leadsSelect = SqlQuery.select();
        leadsSelect.columns("_id", "owner_id");
        SqlQuery.SelectBuilder leadsQuery = ((SqlQuery.FromClauseImpl) leadsSelect.from("leads")).builder;
        // Leads get no owner filter in SQL. Only the caller's selection narrows the rows, and
        // permission data reaches just the cursor.
        leadsQuery.whereRaw(selection, selectionArgs);
        PermissionedContentHandler handler = PermissionedContentHandler.this;
        ProviderCursor providerCursor = handler.runQuery(leadsQuery);
        Map<Long, DirectPermission> permissions = handler.permissionsProvider.getDirectPermissions();
        return new PermissionsCursor(providerCursor, new CallbackDispatcher(6, this, permissions));
      }
    };
    HashMap leadHandlers = this.handlers;
    int leadCode = leadHandlers.size();
    UriMatcher leadMatcher = this.uriMatcher;
    String leadPath = Joiner.on("/").join((ArrayList) leadTableInfo.segments);
    leadMatcher.addURI(authority, leadPath, leadCode);
    leadHandlers.put(leadCode, new BaseContentProvider.Route(changeUriResolver, leadQueryHandler, null, null, null, null, leadUris));
    registerModelUris(Account2.class);
    registerModelUris(Deal.class);
    registerModelUris(Lead2.class);
  }

  // Registers a single-item URI that re-queries the parent table URI by _id.
  public final void registerModelUris(Class<?> modelClass) {
    // Starts from the same table path as the list route.
    com.selratia.base.provider.handlers.UriPath tableInfo = pathFor(modelClass);
    // The id segment must be added before the segments are joined at registration, so the item
    // path differs from the list path.
    tableInfo.appendIdSegment();
    Uri[] uris = new Uri[0];
    BaseContentProvider.QueryHandler itemQueryHandler = new BaseContentProvider.QueryHandler() {
      @Override
      public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
          if (false) {
            throw (RemoteException) null;
          }
          // Dropping the last segment turns an item URI such as .../deals/42 back into .../deals,
          // which matches the list route.
          Uri tableUri = UriQueryUtils.dropLastPathSegment(uri);
          SelectionBuilder selectionBuilder = new SelectionBuilder();
          ProjectionBuilder projectionBuilder = new ProjectionBuilder();
          // parseId reads the last segment as a long. A non-numeric segment makes it throw
          // NumberFormatException.
          selectionBuilder.add("_id=?", new Long[]{ContentUris.parseId(uri)});
          // Dispatching through this handler's own query means the item lookup goes through the
          // same list handler and permission wrapping as the table URI.
          Cursor cursor = PermissionedContentHandler.this.query(tableUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getArgs(), null);
          return new SafeCursor(cursor);
        } catch (RemoteException e) {
          // Rethrown unchecked, so the handler signature declares no checked exception.
          throw new RuntimeException(e);
        }
      }
    };
    HashMap itemHandlers = this.handlers;
    // Item codes continue after the three list codes, because this runs after those puts.
    int itemCode = itemHandlers.size();
    UriMatcher itemMatcher = this.uriMatcher;
    String itemPath = Joiner.on("/").join((ArrayList) tableInfo.segments);
    itemMatcher.addURI(authority, itemPath, itemCode);
    itemHandlers.put(itemCode, new BaseContentProvider.Route(changeUriResolver, itemQueryHandler, null, null, null, null, uris));
  }
}
