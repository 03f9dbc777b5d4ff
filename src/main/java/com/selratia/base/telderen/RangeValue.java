/*
 * A parcelable, serializable range that a DateRangeVisitor can visit and that turns two strings
 * into a WhereClauses expression.
 */
package com.selratia.base.telderen;

import com.selratia.base.util.kotlin.BaseParcelable;
import filters.DateRangeVisitor;
import sql.WhereClauses;

import java.io.Serializable;

public interface RangeValue extends BaseParcelable, Serializable {
    <T> T accept(DateRangeVisitor<T> dateRangeVisitor);

    WhereClauses.Expression buildRangeExpression(String str, String str2);
}
