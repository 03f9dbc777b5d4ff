/*
 * Computes a deal's value normalized into the primary currency. normalizeDealValues reads scope,
 * currency, id and stage from a ContentValues, loads the primary currency, picks an exchange rate
 * and lets putNormalized write normalized_scope and normalized_currency back into that same
 * ContentValues. updateNormalizedScope instead rewrites a stored deals row directly in SQL.
 * Amounts are longs carrying six implied decimal places, and every rate read from a column passes
 * through the shared cache function.
 */
package app.currency;

import cursors.SafeCursor;
import cursors.SortOrder;
import optional.Absent;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.adapters.DispatchFunction;
import app.appointments.ui.SwitchFunction;

import com.selratia.base.api.model.Currency;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;


import optional.Optional;
import com.google.common.base.Strings;

import sql.SqlQuery;
import sql.ContentUpdate;

public final class CurrencyConversions {
    /**
     * Shared function applied to each rate read from a column, in both loadExchangeRate and
     * normalizeDealValues.
     */
    public static final SwitchFunction cache = new SwitchFunction(20);

    /**
     * Selects the currencies rows with is_primary=1, adapts each to a Currency and returns the
     * first; the result is empty when no row is flagged. The cursor is closed even if adapting a
     * row throws.
     */
    public static Optional loadPrimaryCurrency(SQLiteDatabase db) {
        SqlQuery.FromClause s10 = SqlQuery.select().from("currencies");
        ((SqlQuery.SelectQuery) s10).builder.whereRaw("is_primary=?", new Integer[]{1});
        SafeCursor q10 = ((SqlQuery.SelectQuery) s10).builder.query(db);
        FluentIterable rows;
        try {
            // Every row is read into a fresh instance created by the adapter.
            ArrayList list = new ArrayList<>();
            // The loop ends as soon as moveToPosition reports no row at index i, so an empty
            // cursor adds nothing.
            for (int i = 0; q10.moveToPosition(i); i++) {
                list.add(ModelRegistry.adapters.fromCursor(q10, Currency.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            q10.close();
        }
        return Optional.fromNullable(rows.first().orNull());
    }

    /**
     * Reads exchange_rate from the currencies row whose iso matches and transforms it through
     * cache; the result is empty when no row matches.
     */
    public static Optional loadExchangeRate(SQLiteDatabase db, String iso) {
        // An iso the Strings.a check rejects gets an empty result and never reaches the query.
        if (Strings.isNullOrEmpty(iso)) {
            return Absent.INSTANCE;
        }
        SqlQuery.FromClause s10 = EngageValueFunction.selectColumnFrom("exchange_rate", "currencies");
        sql.WhereClauses.Condition c10 = sql.WhereClauses.column("iso");
        c10.eq(sql.WhereClauses.literal(iso));
        ((SqlQuery.SelectQuery) s10).builder.where(c10, new Object[0]);
        return Optional.fromNullable(((SqlQuery.SelectQuery) s10).builder.query(db).readColumn(new SortOrder("exchange_rate", 2)).transform(cache).first().orNull());
    }

    /**
     * Multiplies scope by the rate, rounds half up to six decimals and stores the unscaled long.
     * Example: scope 12.500000 (stored 12500000) times rate 0.8 is 10.000000, stored as 10000000.
     * A null scope stores 0.
     */
    public static void putNormalized(ContentValues contentValues, Currency primaryCurrency, BigDecimal scope, BigDecimal exchangeRate) {
        contentValues.put("normalized_scope", Long.valueOf(scope != null ? scope.multiply(exchangeRate).setScale(6, RoundingMode.HALF_UP).unscaledValue().longValue() : 0L));
        contentValues.put("normalized_currency", primaryCurrency.iso);
    }

    public static void normalizeDealValues(SQLiteDatabase db, ContentValues builder) {
        String currency = builder.getAsString("currency");
        Long asLong = builder.getAsLong("scope");
        // scope holds the amount as a long with six implied decimals; valueOf(long, 6) restores
        // that scale, so 1500000 becomes 1.500000.
        BigDecimal bigDecimalValueOf = asLong != null ? BigDecimal.valueOf(asLong.longValue(), 6) : null;
        Long asLong2 = builder.getAsLong("id");
        Long asLong3 = builder.getAsLong("pipeline_stage_id");
        // The stage comes from the in-memory PipelineRepository map; a null or unknown stage id
        // gives an empty result, which skips the deal_exchanges lookup below.
        Optional optionalB = asLong3 != null ? Optional.fromNullable((PipelineStageInfo) PipelineRepository.getInstance().stagesById.get(asLong3)) : Absent.INSTANCE;
        Optional primaryCurrency = loadPrimaryCurrency(db);
        // Without a primary currency nothing is written, and any normalized columns already in
        // builder stay as they were.
        if (primaryCurrency.isPresent()) {
            Optional optionalK = Absent.INSTANCE;
            // Deals in an inactive stage use a rate recorded in deal_exchanges before the currency's current rate.
            if (optionalB.isPresent() && !((PipelineStageInfo) optionalB.get()).isActive && asLong2 != null) {
                SqlQuery.FromClause s10 = ((SqlQuery.SelectQuery) SqlQuery.select().as()).builder.from("deal_exchanges");
                sql.WhereClauses.Condition conditionBuildQuery = DispatchFunction.buildQuery("deal_exchanges", "deal_id", "==");
                ((SqlQuery.SelectQuery) s10).builder.where(conditionBuildQuery, new Long[]{asLong2});
                ((SqlQuery.SelectQuery) s10).builder.orderBy(sql.WhereClauses.column("deal_exchanges", "created_at"));
                // Uses the rate of the first deal_exchanges row for this deal id in created_at
                // order.
                optionalK = Optional.fromNullable(((SqlQuery.SelectQuery) s10).builder.query(db).readColumn(new SortOrder("rate", 2)).first().transform(cache).orNull());
            }
            if (!optionalK.isPresent()) {
                // Also reached for deals in active stages, with unknown stages or without an id.
                optionalK = loadExchangeRate(db, currency);
            }
            // When neither source yields a rate, the normalized columns are left unset.
            if (optionalK.isPresent()) {
                putNormalized(builder, (Currency) primaryCurrency.get(), bigDecimalValueOf, (BigDecimal) optionalK.get());
            }
        }
    }

    /**
     * Recomputes normalized_scope in SQL as CAST(ROUND(scope * rate) AS INT) and sets
     * normalized_currency for one deal id, restricted to deals whose pipeline stage has active ==
     * 0. Example: scope 12500000 with rate 0.8 becomes 10000000.
     */
    public static void updateNormalizedScope(SQLiteDatabase db, BigDecimal exchangeRate, String primaryCurrencyCode, Long dealId) {
        ContentUpdate contentUpdate = new ContentUpdate();
        contentUpdate.table = "deals";
        StringBuilder sb2 = new StringBuilder("CAST(ROUND(scope * ");
        // setScale(6) without a rounding mode throws ArithmeticException when the rate has more
        // than six decimal places, so rates must fit that scale; the value is inlined into the SQL
        // text as a decimal literal.
        sb2.append(exchangeRate.setScale(6));
        sb2.append(") AS INT)");
        contentUpdate.setExpression("normalized_scope", sb2.toString());
        contentUpdate.set(primaryCurrencyCode, "normalized_currency");
        contentUpdate.where("id=?", new Long[]{dealId});
        sql.WhereClauses.Condition conditionC = sql.WhereClauses.column("pipeline_stage_id");
        SqlQuery.FromClause s10 = EngageValueFunction.selectColumnFrom("id", "pipeline_stages");
        sql.WhereClauses.Condition conditionC2 = sql.WhereClauses.column("active");
        conditionC2.operator("==");
        Integer integer = 0;
        conditionC2.expression.append(integer.toString());
        ((SqlQuery.SelectQuery) s10).builder.where(conditionC2, new Object[0]);
        // Builds pipeline_stage_id IN (SELECT id FROM pipeline_stages WHERE active == 0), added as
        // a second where condition next to the id match.
        conditionC.inSubquery(((SqlQuery.SelectQuery) s10).builder.build());
        String strD = conditionC.toSql();
        Object[] objArrC = conditionC.toArgs(new Object[0]);
        contentUpdate.where(strD, objArrC);
        contentUpdate.execute(db);
    }
}
