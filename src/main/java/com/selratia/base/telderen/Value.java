/*
 * A parcelable filter value that a ValueVisitor can visit and that turns itself into a
 * WhereClauses expression.
 */
package com.selratia.base.telderen;

import com.selratia.base.util.kotlin.BaseParcelable;
import filters.ValueVisitor;
import sql.WhereClauses;

public interface Value extends BaseParcelable {
    <T> T accept(ValueVisitor<T> valueVisitor);

    WhereClauses.Expression asExpression();
}
