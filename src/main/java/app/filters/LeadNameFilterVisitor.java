/*
 * Translates IsNull, Equals, Contains and StartsWith filter parameters into SQL conditions on a
 * lead name expression supplied by the caller. IsNull and Equals change that shared condition and
 * return it. Contains and StartsWith build a fresh raw LIKE condition from its text.
 */
package app.filters;

import static sql.Expressions.raw;

import android.database.DatabaseUtils;

import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.StartsWith;

import filters.FilterQueryVisitor;
import sql.Expressions.Condition;
import sql.Expressions.Expression;

public final class LeadNameFilterVisitor extends FilterQueryVisitor {

    public final Condition fullName;

    public LeadNameFilterVisitor(Condition fullName) {
        super(3);
        this.fullName = fullName;
    }

    @Override
    public final Expression visitIsNull(IsNull isNull) {
        if(isNull.shouldBeNull) {
            fullName.operator("IS");
            fullName.nullValue();
        } else {
            // The not() call between the IS operator and the null value makes this the negated
            // test, while the branch above gives the plain null test.
            fullName.operator("IS");
            fullName.not();
            fullName.nullValue();
        }
        return fullName;
    }

    @Override
    public final Expression visitEquals(Equals equals) {
        fullName.setRight(equals.getValue().asExpression());
        return fullName;
    }

    @Override
    public final Expression visitContains(Contains contains) {
        return raw(fullName.text() + " LIKE " + DatabaseUtils.sqlEscapeString("%" + contains.getValue() + "%"));
    }

    @Override
    public final Expression visitStartsWith(StartsWith startsWith) {
        // For a value "Ann" the pattern becomes 'Ann%', matching names that begin with it; quotes
        // in the value are doubled by sqlEscapeString.
        return raw(fullName.text() + " LIKE " + DatabaseUtils.sqlEscapeString(startsWith.getValue() + "%"));
    }
}
