/*
 * Turns filter parameters on a deal's covered percentage into where-clause builders, returned as
 * Any? to the caller. The range, null and equality visits all build on the same SQL expression, so
 * the surrounding query must provide the external_orders, deals and pipeline_stages tables and
 * aggregate orders per deal.
 */
package app.filters

import filters.FilterQueryVisitor
import filters.RangeExpressions
import com.selratia.base.provider.ProviderContract
import com.selratia.base.telderen.Equals
import com.selratia.base.telderen.InRange
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.values.IntegerLiteral
import com.selratia.base.telderen.values.IntegerRangeValue
import sql.WhereClauses

/**
 * Visitor that creates where clause builders on the percentage of a deal's scope
 * covered by its external orders.
 */
class SqlFilterVisitor (mode: Int) : FilterQueryVisitor(mode) {
    override fun visitInRange(parameter: InRange): Any? {
        val rangeValue = parameter.value as IntegerRangeValue
        val range = rangeValue.range

        // CAST to DOUBLE avoids integer division. For example, orders totalling 30 on a scope of
        // 40 give 0.75 * 100 = 75. In SQLite, a scope of 0 makes the division NULL.
        val targetRange = "ROUND(CAST(TOTAL(external_orders.value) AS DOUBLE) / deals.scope * 100)"
        return RangeExpressions.buildRange({ WhereClauses.expression(targetRange) }, range)
    }

    override fun visitIsNull(parameter: IsNull): Any? {
        val builder : WhereClauses.IUserWhereClauseBuilder
        // This matches deals whose stage category is not WON, or whose percentage is NULL.
        if (parameter.shouldBeNull) {
            // Deals that are not won, or whose percentage can't be computed
            builder = WhereClauses.column("pipeline_stages", "category")
            builder.operator("!=")
            builder.value(ProviderContract.PipelineCategory.WON.asInteger())
            val percentage = WhereClauses.expression("ROUND(CAST(TOTAL(external_orders.value) AS DOUBLE) / deals.scope * 100)")
            percentage.operator("IS")
            percentage.nullValue()
            builder.or(percentage)
        } else {
            // This is the inverse case: only deals with a computable percentage match.
            builder = WhereClauses.expression("ROUND(CAST(TOTAL(external_orders.value) AS DOUBLE) / deals.scope * 100)")
            builder.operator("IS")
            builder.not()
            builder.nullValue()
        }

        return builder
    }

    override fun visitEquals(parameter: Equals): Any? {
        val parameterValue = parameter.value as IntegerLiteral

        val builder = WhereClauses.expression("ROUND(CAST(TOTAL(external_orders.value) AS DOUBLE) / deals.scope * 100)")
        // The comparison is against the rounded value, so a raw 74.6 matches a literal 75.
        builder.equalTo(parameterValue.asExpression())
        return builder
    }
}
