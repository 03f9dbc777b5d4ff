/*
 * Builds the query that lists the deals tied to one product through that product's order. Products
 * join product_orders on product_orders.id == products.products_order_id. That join is limited to
 * orders whose deleted_flag is 0 and to the product whose _id the URI carries. Deals then join on
 * product_orders.deal_id == deals.id, limited to deals whose deleted_flag is 0. Only the columns
 * of deals are selected.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import app.adapters.DispatchFunction;
import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import sql.SqlQuery;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SqlBuilderBase;
import sql.WhereClauses;

public final class ProductDealsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public ProductDealsQueryHandler(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }

    @Override
    public SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder select = SqlQuery.select();
        SqlQuery.JoinStep productOrdersJoinStep = ((SqlQuery.FromClause) ((JoinBuilder) SqlQuery.select().columns()).allOf("deals").from("products")).builder.join("product_orders");
        SqlBuilderBase productOrdersJoin = (SqlBuilderBase) productOrdersJoinStep;
        // This column-to-column condition binds no arguments, hence the empty argument array.
        productOrdersJoin.on(DispatchFunction.buildQueryWithColumns("product_orders", "id", "==", "products", "products_order_id"), new Object[0]);
        WhereClauses.Condition orderNotDeleted = WhereClauses.tableColumn("product_orders", "deleted_flag");
        orderNotDeleted.operator("==");
        // The 0 is appended as literal SQL text rather than as a placeholder, so the finished
        // condition reads product_orders.deleted_flag == 0.
        orderNotDeleted.sql.append(Integer.valueOf(0).toString());
        productOrdersJoin.on(orderNotDeleted);
        WhereClauses.Condition productMatches = WhereClauses.tableColumn("products", "_id");
        productMatches.operator("==");
        Uri productsUri = ProviderContract.Products.CONTENT_URI;
        Uri baseUri = ProviderContract.BASE_CONTENT_URI;
        // The product id is parsed from the request URI as a Product id; its string form goes
        // straight into the SQL text.
        Long productId = ProviderTables.modelRegistry.getId(uri, Product.class);
        // For a URI whose id is 42, this condition becomes products._id == 42.
        productMatches.sql.append(productId.toString());
        productOrdersJoin.on(productMatches);
        SqlQuery.JoinStep dealsJoinStep = productOrdersJoin.builder.join("deals");
        SqlBuilderBase dealsJoin = (SqlBuilderBase) dealsJoinStep;
        dealsJoin.on(DispatchFunction.buildQueryWithColumns("product_orders", "deal_id", "==", "deals", "id"), new Object[0]);
        WhereClauses.Condition dealNotDeleted = WhereClauses.tableColumn("deals", "deleted_flag");
        dealNotDeleted.operator("==");
        dealNotDeleted.sql.append(Integer.valueOf(0).toString());
        dealsJoin.on(dealNotDeleted);
        // The builder at the end of the join chain is built and wrapped as the compiled query.
        return select.asQuery(dealsJoin.builder.build());
    }
}
