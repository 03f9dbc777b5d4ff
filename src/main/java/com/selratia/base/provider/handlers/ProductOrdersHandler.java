/*
 * Builds the query for one product together with its order's booking_id. Products are joined to
 * product_orders where products.products_order_id equals product_orders.id, and the result is kept
 * to the products row whose _id comes from the URI. The joined select becomes the source of an
 * outer select, and that outer select is returned.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ProductOrdersHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public ProductOrdersHandler(BaseContentProvider provider) {
        // The provider passed in becomes the enclosing instance of this inner EntityHandler.
        provider.super();
    }

    @Override
    public final SqlQuery.QuerySource buildQuery(Uri uri) {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        SqlQuery.SelectBuilder productsBuilder = ((SqlQuery.SelectBuilder.AllColumns) ((SqlQuery.SelectFrom) SqlQuery.select().fromTable("products")).builder.allColumns()).of("products");
        // Adds product_orders.booking_id to every products column, under the alias booking_id.
        productsBuilder.column("product_orders", "booking_id");
        productsBuilder.as("booking_id");
        SqlQuery.Join ordersJoin = productsBuilder.join("product_orders");
        WhereClauses.Condition joinCondition = ColumnConditions.compare("products", "products_order_id", "==", "product_orders", "id");
        Object[] os = new Object[0];
        SqlQuery.SelectBuilder.JoinOn joinOn = (SqlQuery.SelectBuilder.JoinOn) ordersJoin;
        joinOn.on(joinCondition, os);
        WhereClauses.Condition d = WhereClauses.qualifiedColumn("products", "_id");
        d.appendOperator("==");
        Uri d1 = ProviderContract.ProductContract.CONTENT_URI;
        Uri a1 = ProviderContract.BASE_CONTENT_URI;
        // The product's local id is read from the URI through the model registry.
        Long l = ProviderTables.modelRegistry.getId(uri, Product.class);
        // The id is appended to the SQL as text rather than bound, which is why the argument array
        // given to where is empty.
        d.sql.append(l.toString());
        Object[] os1 = new Object[0];
        SqlQuery.SelectBuilder selectBuilder2 = joinOn.builder;
        selectBuilder2.where(d, os1);
        return select.from(selectBuilder2.build());
    }
}
