/*
 * Keeps deals' values normalized to the primary currency as deals, per-deal exchange rates and
 * currencies are written. Three inner handlers are registered at construction. Each one claims
 * certain URIs and actions, then either adjusts the ContentValues before passing the write to the
 * delegate's handler, or recomputes stored deal rows after it. Scopes and rates travel as longs
 * with six implied decimals (BigDecimal scale 6). All work uses the writable database from the
 * shared SQLiteOpenHelper.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import checks.Preconditions;
import com.selratia.base.api.model.Currency;
import com.selratia.base.api.model.CurrencyRate;
import com.selratia.base.api.model.Deal;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderTables.ProviderTable;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;
import optional.Absent;
import com.google.common.base.Joiner;
import optional.Optional;
import conditions.ColumnConditions;
import app.currency.CurrencyConversions;
import helpers.Helpers;
import cursors.SortOrder;
import org.chalup.microorm.MicroOrm;
import provider.ContentModel;
import provider.ContentUriHandler;
import provider.ContentUriHandler.Action;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ModelRegistry;
import provider.UriRequest;
import provider.UriTableMap;
import sql.ContentUpdate;
import sql.Expressions;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.ColumnsBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;

public final class DealsCurrencyHandler extends DelegatingContentUriHandler {
    /**
     * Maps a URI to a ContentModel; the handlers use it to tell single-item requests and model
     * classes apart.
     */
    public final ModelRegistry resolver;
    /**
     * Read only by CurrenciesHandler's constructor, to get the Currency table name for its URI
     * pattern.
     */
    public final UriTableMap<ProviderTable> registry;
    public final SQLiteOpenHelper helper;
    public final CurrencyConversions currencyUpdater;
    /**
     * Performs the actual insert or update; each handler passes its write to the handler this
     * returns for the URI and action.
     */
    public final DelegatingContentUriHandler delegate;

    public DealsCurrencyHandler(ModelRegistry<ProviderTable> modelRegistry, UriTableMap<ProviderTable> uriTableMap, SQLiteOpenHelper sQLiteOpenHelper, DelegatingContentUriHandler delegatingContentUriHandler) {
        this.resolver = modelRegistry;
        this.registry = uriTableMap;
        this.helper = sQLiteOpenHelper;
        this.currencyUpdater = new CurrencyConversions();
        this.delegate = delegatingContentUriHandler;
        // The handlers are created after the fields are assigned. CurrenciesHandler's constructor
        // reads registry, so moving this line above that assignment would break construction.
        ContentUriHandler[] handlerArray = {new DealsUpdateHandler(), new ExchangeRateHandler(), new CurrenciesHandler()};
        Collections.addAll(this.handlers, handlerArray);
    }

    /**
     * Fills in normalized value fields on deal inserts and updates before they reach the delegate.
     */
    public final class DealsUpdateHandler extends FailingUriHandler {
        /**
         * For a single-deal URI, it works out the currency, scope and stage from the update or the
         * stored row, picks an exchange rate and writes normalized fields into contentValues. For
         * other URIs, normalizeDealValues does this. Either way the delegate performs the update
         * with the modified values, and its row count is returned.
         */
        @Override
        public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
            DealsCurrencyHandler outer = DealsCurrencyHandler.this;
            ContentModel forUri = outer.resolver.forUri(uri);
            SQLiteOpenHelper helper = outer.helper;
            if (forUri instanceof UriRequest) {
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                // The deal id is used both to look up the stored deal row and to query that deal's
                // deal_exchanges rows.
                Long id = ((UriRequest) forUri).getId();
                String asString = contentValues.getAsString("currency");
                Long asLong = contentValues.getAsLong("scope");
                BigDecimal valueOf;
                if (asLong != null) {
                    // Scope arrives as a long in millionths, so 2500000 becomes 2.500000.
                    valueOf = BigDecimal.valueOf(asLong.longValue(), 6);
                } else {
                    valueOf = null;
                }
                Long stageId = contentValues.getAsLong("pipeline_stage_id");
                // Without a primary currency, nothing is normalized and contentValues reach the
                // delegate unchanged.
                Optional loadPrimaryCurrency = CurrencyConversions.loadPrimaryCurrency(writableDatabase);
                if (loadPrimaryCurrency.isPresent()) {
                    // The stored row is read only when the update omits at least one of the three
                    // values; the values the update supplies take precedence.
                    if (asString == null || valueOf == null || stageId == null) {
                        // Fill in the values missing from the update with the stored deal's values
                        FromClause from = SqlQuery.newSelect().from("deals");
                        String[] columns = {"currency", "scope", "pipeline_stage_id"};
                        SelectBuilder where = ((SelectQuery) from).builder;
                        where.columns(columns);
                        where.where(EngageValueFunction.condition("_id", "=="), new Long[]{id});
                        Expression notDeleted = Expressions.column("deleted_flag");
                        notDeleted.op("==");
                        Integer zero = 0;
                        notDeleted.sql.append(zero.toString());
                        // Rows with deleted_flag other than 0 are never used to fill in values.
                        CursorWrapper query = where.whereRaw(notDeleted).query(writableDatabase);
                        boolean found;
                        try {
                            found = query.moveToFirst();
                            if (found) {
                                if (asString == null) {
                                    asString = CursorHelpers.getString(query, "currency");
                                }
                                if (valueOf == null) {
                                    valueOf = BigDecimal.valueOf(CursorHelpers.getLong(query, "scope").longValue(), 6);
                                }
                                if (stageId == null) {
                                    stageId = CursorHelpers.getLong(query, "pipeline_stage_id");
                                }
                            }
                        } finally {
                            // Closing in finally releases the cursor even if a column read throws.
                            query.close();
                        }
                        // With no live deal row, the update is still delegated, with values that
                        // have not been normalized.
                        if (!found) {
                            return outer.delegate.handlerFor(uri, Action.UPDATE, outer).update(uri, contentValues, selection, selectionArgs);
                        }
                    }
                    Optional loadExchangeRate = Absent.INSTANCE;
                    PipelineRepository repository = PipelineRepository.getInstance();
                    // Throws NullPointerException if neither the update nor the stored row
                    // supplied a stage id.
                    Objects.requireNonNull(stageId);
                    // A stage missing from the repository gives an absent Optional and is treated
                    // like an active stage, so the current currency rate is used.
                    Optional fromNullable = Optional.fromNullable((PipelineStageInfo) repository.stagesById.get(stageId));
                    // For an inactive stage, the rate comes from this deal's deal_exchanges rows,
                    // taking the first row when ordered by created_at, instead of the currency's
                    // current rate.
                    if (fromNullable.isPresent() && !((PipelineStageInfo) fromNullable.get()).isActive) {
                        // Inactive stage: use the exchange rate stored for the deal
                        JoinRef join = ((SelectQuery) ValueMapper.buildFilter("deal_exchanges", "rate", "deal_exchanges")).builder.join("deals");
                        Expression dealJoin = ColumnConditions.joinCondition("deals", "id", "==", "deal_exchanges", "deal_id");
                        JoinBuilder joinBuilder = (JoinBuilder) join;
                        joinBuilder.on(dealJoin, new Object[0]);
                        Expression dealIdIs = ColumnConditions.columnCondition("deals", "_id", "==");
                        SelectBuilder builder = joinBuilder.builder;
                        builder.where(dealIdIs, new Long[]{id});
                        builder.orderByExpression(Expressions.qualified("deal_exchanges", "created_at"));
                        loadExchangeRate = Optional.fromNullable(builder.query(writableDatabase).mapRows(new SortOrder("rate", 2)).first().transform(CurrencyConversions.cache).orNull());
                    }
                    // Falls back to the rate for the deal's currency when the stage is active or
                    // unknown, or when no deal_exchanges row exists.
                    if (!loadExchangeRate.isPresent()) {
                        loadExchangeRate = CurrencyConversions.loadExchangeRate(writableDatabase, asString);
                    }
                    // If no rate is found at all, the normalized fields are left out but the
                    // update still goes to the delegate.
                    if (loadExchangeRate.isPresent()) {
                        CurrencyConversions.putNormalized(contentValues, (Currency) loadPrimaryCurrency.get(), valueOf, (BigDecimal) loadExchangeRate.get());
                    }
                }
            } else {
                // Any model that is not a single UriRequest is normalized from the supplied values
                // alone.
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                CurrencyConversions.normalizeDealValues(writableDatabase, contentValues);
            }
            return outer.delegate.handlerFor(uri, Action.UPDATE, outer).update(uri, contentValues, selection, selectionArgs);
        }

        /**
         * Normalizes the inserted values in place, then returns whatever URI the delegate's insert
         * produces.
         */
        @Override
        public final Uri insert(Uri uri, ContentValues contentValues) {
            DealsCurrencyHandler outer = DealsCurrencyHandler.this;
            SQLiteDatabase writableDatabase = outer.helper.getWritableDatabase();
            CurrencyConversions.normalizeDealValues(writableDatabase, contentValues);
            return outer.delegate.handlerFor(uri, Action.INSERT, outer).insert(uri, contentValues);
        }

        /**
         * Claims INSERT and UPDATE for Deal models that are not a SingleUriBuilder. When the
         * checks fail, case UPDATE falls through to default and returns false; other actions are
         * never claimed.
         */
        @Override
        public final boolean supports(Uri uri, Action action) {
            switch (action) {
                case INSERT:
                case UPDATE:
                    ContentModel forUri = DealsCurrencyHandler.this.resolver.forUri(uri);
                    if (!(forUri instanceof ModelRegistry.SingleUriBuilder) && Helpers.isSubtype(forUri.getModelClass(), Deal.class)) {
                        return true;
                    }
                default:
                    return false;
            }
        }
    }

    /**
     * Handles writes of CurrencyRate models. It writes through the delegate first, then recomputes
     * the affected deal's normalized scope from the new rate.
     */
    public final class ExchangeRateHandler extends FailingUriHandler {
        @Override
        public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
            // Recomputes only if the delegate reports changed rows; an update that matches nothing
            // leaves deals alone.
            int update = DealsCurrencyHandler.this.delegate.handlerFor(uri, Action.UPDATE, DealsCurrencyHandler.this).update(uri, contentValues, selection, selectionArgs);
            if (update > 0) {
                updateRate(contentValues);
            }
            return update;
        }

        @Override
        public final Uri insert(Uri uri, ContentValues contentValues) {
            // The insert's result is not checked before recomputing.
            Uri insert = DealsCurrencyHandler.this.delegate.handlerFor(uri, Action.INSERT, DealsCurrencyHandler.this).insert(uri, contentValues);
            updateRate(contentValues);
            return insert;
        }

        @Override
        public final boolean supports(Uri uri, Action action) {
            switch (action) {
                case INSERT:
                case UPDATE:
                    ContentModel forUri = DealsCurrencyHandler.this.resolver.forUri(uri);
                    if (!(forUri instanceof ModelRegistry.SingleUriBuilder) && Helpers.isSubtype(forUri.getModelClass(), CurrencyRate.class)) {
                        return true;
                    }
                default:
                    return false;
            }
        }

        /**
         * Expects rate in the values, since getAsLong(...).longValue() is called unconditionally;
         * 1085000 becomes 1.085000. base and deal_id are passed on as found and are null if the
         * values omit them.
         */
        public final void updateRate(ContentValues contentValues) {
            SQLiteDatabase writableDatabase = DealsCurrencyHandler.this.helper.getWritableDatabase();
            BigDecimal rate = BigDecimal.valueOf(contentValues.getAsLong("rate").longValue(), 6);
            String base = contentValues.getAsString("base");
            Long dealId = contentValues.getAsLong("deal_id");
            CurrencyConversions.updateNormalizedScope(writableDatabase, rate, base, dealId);
        }
    }

    /**
     * Claims updates to a single currency URI, then rewrites normalized_scope on the deals that
     * use each currency.
     */
    public final class CurrenciesHandler extends FailingUriHandler {
        public final UriMatcher uriMatcher;

        public CurrenciesHandler() {
            // Starting from NO_MATCH means URIs that match no pattern return -1, so supports
            // rejects them.
            this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            UriTableMap registry = DealsCurrencyHandler.this.registry;
            ArrayList expected = new ArrayList<>();
            boolean contains = registry.tables.containsKey(Currency.class);
            // Fails fast at construction if the Currency table mapping is absent, since the
            // matcher pattern is built from it.
            Preconditions.require("class " + Currency.class.getSimpleName() + " has to be registered in thneed", contains);
            expected.add(registry.tableNameFor(Currency.class));
            expected.add("*");
            // The pattern is the Currency table name followed by exactly one more path segment; a
            // match returns code 1.
            this.uriMatcher.addURI("com.selratia.base.provider.PjProvider", Joiner.on("/").join(expected), 1);
        }

        /**
         * Returns the delegate's update count. The deal rows rewritten afterwards are not added to
         * it.
         */
        @Override
        public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
            DealsCurrencyHandler outer = DealsCurrencyHandler.this;
            int update = outer.delegate.handlerFor(uri, Action.UPDATE, outer).update(uri, contentValues, selection, selectionArgs);
            SQLiteDatabase writableDatabase = outer.helper.getWritableDatabase();
            // Currencies used by at least one deal
            SelectBuilder select = SqlQuery.newSelect();
            // DISTINCT yields each currency once even when many deals use it.
            select.state.distinct = true;
            JoinRef join = ((SelectQuery) ((ColumnsBuilder) select.selectColumns()).allOf("currencies").from("currencies")).builder.join("deals");
            Expression isoMatches = Expressions.qualified("currencies", "iso");
            isoMatches.eq(Expressions.qualified("deals", "currency"));
            JoinBuilder joinBuilder = (JoinBuilder) join;
            joinBuilder.on(isoMatches, new Object[0]);
            CursorWrapper currencyCursor = joinBuilder.builder.query(writableDatabase);
            MicroOrm orm = com.selratia.base.util.ModelRegistry.adapters;
            FluentIterable currencies;
            try {
                ArrayList list = new ArrayList<>();
                // Reads rows by position until moveToPosition fails, building the list before the
                // cursor is closed in finally.
                for (int i = 0; currencyCursor.moveToPosition(i); i++) {
                    list.add(orm.fromCursor(currencyCursor, Currency.class));
                }
                currencies = FluentIterable.from(list);
            } finally {
                currencyCursor.close();
            }
            ImmutableList currencyList = currencies.toList();
            Optional loadPrimaryCurrency = CurrencyConversions.loadPrimaryCurrency(writableDatabase);
            // Without a primary currency, only the delegate's update takes effect.
            if (loadPrimaryCurrency.isPresent()) {
                Currency primaryCurrency = (Currency) loadPrimaryCurrency.get();
                UnmodifiableListIterator listIterator = currencyList.listIterator(0);
                while (listIterator.hasNext()) {
                    String[] args = new String[1];
                    Currency currency2 = (Currency) listIterator.next();
                    ContentUpdate contentUpdate = new ContentUpdate();
                    contentUpdate.table = "deals";
                    Expression currencyIs = EngageValueFunction.condition("currency", "==");
                    args[0] = currency2.iso;
                    contentUpdate.where(currencyIs.getSql(), currencyIs.getArgs(args));
                    // setScale(6) without a rounding mode throws ArithmeticException if the rate
                    // has more than six decimals. For a deal with scope 1500000 and rate 1.200000,
                    // the result is ROUND(1800000.0), stored as 1800000.
                    contentUpdate.setExpression("normalized_scope", "CAST(ROUND(scope * " + currency2.exchangeRate.setScale(6) + ") AS INT)");
                    contentUpdate.setValue(primaryCurrency.iso, "normalized_currency");
                    contentUpdate.execute(writableDatabase);
                }
                // Per-deal rates are applied after the currency-wide pass, so what
                // updateNormalizedScope writes for a deal is not overwritten by that pass.
                CursorWrapper rateCursor = ((SelectQuery) SqlQuery.newSelect().from("deal_exchanges")).builder.query(writableDatabase);
                MicroOrm rateOrm = com.selratia.base.util.ModelRegistry.adapters;
                FluentIterable rates;
                try {
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; rateCursor.moveToPosition(i); i++) {
                        list.add(rateOrm.fromCursor(rateCursor, CurrencyRate.class));
                    }
                    rates = FluentIterable.from(list);
                } finally {
                    rateCursor.close();
                }
                UnmodifiableListIterator rateIterator = rates.toList().listIterator(0);
                while (rateIterator.hasNext()) {
                    CurrencyRate currencyRate = (CurrencyRate) rateIterator.next();
                    CurrencyConversions.updateNormalizedScope(writableDatabase, currencyRate.rate, currencyRate.dealCurrency, currencyRate.dealId);
                }
            }
            return update;
        }

        @Override
        public final boolean supports(Uri uri, Action action) {
            // Only UPDATE on a matching URI is claimed; inserts and other actions are left to
            // other handlers.
            switch (action) {
                case UPDATE:
                    return this.uriMatcher.match(uri) == 1;
                default:
                    return false;
            }
        }
    }
}
