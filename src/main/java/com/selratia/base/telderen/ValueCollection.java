/*
 * A parcelable group of values that builds a where expression from two strings and gives a count
 * expression.
 */
package com.selratia.base.telderen;

import com.selratia.base.util.kotlin.BaseParcelable;
import sql.WhereClauses;

public interface ValueCollection extends BaseParcelable {
    WhereClauses.Expression buildExpression(String str, String str2);

    WhereClauses.Expression getCountExpression();
}
