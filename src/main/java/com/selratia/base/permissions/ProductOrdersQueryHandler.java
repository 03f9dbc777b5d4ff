/*
 * Builds permission rows for products. Each product is joined to its product order and to that
 * order's deal, typed as a Deal owned by the deal's user, and wrapped in a PermissionsCursor. That
 * cursor is judged by an AliasPermissionChecker over the direct permissions fetched on this call.
 */
package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import app.adapters.DispatchFunction;
import com.selratia.base.provider.handlers.BaseContentProvider;
import provider.ProviderCursor;
import sql.SqlQuery;
import app.permissions.DirectPermissionsSource;

import java.util.Arrays;

public final class ProductOrdersQueryHandler extends BaseContentProvider.QueryHandler {

    public final AliasPermissionsDatabase provider;
    public final DirectPermissionsSource dataSource;

    public ProductOrdersQueryHandler(AliasPermissionsDatabase provider, DirectPermissionsSource dataSource) {
        this.provider = provider;
        this.dataSource = dataSource;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
        selectBuilder.addTableColumn("products", "_id");
        selectBuilder.addColumn("_id");
        // Every row gets the constant "Deal" as alias_entity_type, so the checker judges each
        // product as its deal.
        selectBuilder.addValue("Deal");
        selectBuilder.addColumn("alias_entity_type");
        selectBuilder.addTableColumn("deals", "user_id");
        selectBuilder.addColumn("alias_owner_id");
        // No left() call comes before these joins, unlike in the appointment handlers.
        SqlQuery.SelectBuilder.Join productOrdersJoin = 
                ((SqlQuery.SelectQuery) selectBuilder.from("products")).builder.join("product_orders");
        productOrdersJoin.on(DispatchFunction.buildQueryWithColumns("products", "products_order_id",
                "==", "product_orders", "id"), new Object[0]);
        SqlQuery.SelectBuilder.Join dealsJoin = productOrdersJoin.builder.join("deals");
        dealsJoin.on(DispatchFunction.buildQueryWithColumns("product_orders", "deal_id",
                "==", "deals", "id"), new Object[0]);
        SqlQuery.Query selectQuery = SqlQuery.select().fromSelect(dealsJoin.builder.build());

        // The caller's selection is applied to the outer query only when selectionArgs is
        // non-null. The arguments are copied, so later changes to the caller's array do not reach
        // the query.
        if (selectionArgs != null) {
            ((SqlQuery.SelectQuery) selectQuery).setSelection(selection, Arrays.copyOf(selectionArgs, selectionArgs.length));
        }

        ProviderCursor cursor = provider.runQuery(selectQuery);

        return new PermissionsCursor(cursor, new AliasPermissionChecker(dataSource.getDirectPermissions()));
    }
}
