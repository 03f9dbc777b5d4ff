/*
 * Supplies a currency code and builds agenda data for a content Uri and Context held in final
 * fields. As a Supplier, get queries requestedUri for the cost_currency column and returns the
 * first value under that column's sort order, passing CachedValues.currencyCode as the default;
 * both kind branches do the same. As a Function, apply parses a day from requestedUri and hands
 * it, with the incoming List, to AgendaItems.buildAgenda.
 */
package com.selratia.base.ui.products;

import cursors.SortOrder;
import query.QueryBuilder;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import app.agenda2.AgendaItems;
import com.google.common.base.Function;
import com.google.common.base.Supplier;

import java.util.List;

import org.joda.time.DateTime;

public final class ProductDataSource implements Supplier, Function {
    // Selects which variant of get/apply this instance performs.
    public final int kind;
    public final Context context;
    public final Uri requestedUri;

    public ProductDataSource(Context context, Uri uri, int i) {
        this.kind = i;
        this.context = context;
        this.requestedUri = uri;
    }

    /**
     * Differs from the other constructor only in parameter order and sets the same three fields.
     */
    public ProductDataSource(Uri uri, Context context, int i) {
        this.kind = i;
        this.requestedUri = uri;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                QueryBuilder queryBuilder = new QueryBuilder(this.requestedUri);
                queryBuilder.projection("cost_currency");
                // The query is built and run inside get, so each call queries the provider again
                // rather than reusing an earlier result.
                return (queryBuilder.query(this.context))
                        .firstOrDefault(new SortOrder("cost_currency", 0), CachedValues.currencyCode.get());
            default:
                QueryBuilder queryBuilder2 = new QueryBuilder(this.requestedUri);
                queryBuilder2.projection("cost_currency");
                return (queryBuilder2.query(this.context))
                        .firstOrDefault(new SortOrder("cost_currency", 0), CachedValues.currencyCode.get());
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                // obj must be a List; the day comes from requestedUri under the
                // appointments_on_day key, not from the argument.
                DateTime day = ProviderContract.DateUris.parseDate(this.requestedUri, "appointments_on_day");
                return AgendaItems.buildAgenda(this.context, day, (List) obj);
            default:
                DateTime day2 = ProviderContract.DateUris.parseDate(this.requestedUri, "appointments_on_day");
                return AgendaItems.buildAgenda(this.context, day2, (List) obj);
        }
    }
}
