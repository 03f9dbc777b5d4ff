/*
 * Translates Equals, Contains and StartsWith filter parameters into SQL conditions on a lead name
 * expression supplied by the caller.
 */
package app.filters;

import static sql.Expressions.raw;

import android.database.DatabaseUtils;

import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.StartsWith;

import filters.FilterQueryVisitor;
import sql.Expressions.Condition;
import sql.Expressions.Expression;

public final class LeadFullNameFilterVisitor extends FilterQueryVisitor {

    public final Condition fullName;

    public LeadFullNameFilterVisitor(Condition fullName) {
        super(3);
        this.fullName = fullName;
    }

    @Override
    public final Expression visitEquals(Equals equals) {
        // The shared condition itself is changed and returned, so its right side now holds the
        // Equals value.
        fullName.setRight(equals.getValue().asExpression());
        return fullName;
    }

    @Override
    public final Expression visitContains(Contains contains) {
        // sqlEscapeString wraps the pattern in single quotes and doubles any quote inside, so
        // "O'Ne" becomes LIKE '%O''Ne%'; % and _ in the value are not escaped and still act as
        // wildcards.
        return raw(fullName.text() + " LIKE " + DatabaseUtils.sqlEscapeString("%" + contains.getValue() + "%"));
    }

    @Override
    public final Expression visitStartsWith(StartsWith startsWith) {
        return raw(fullName.text() + " LIKE " + DatabaseUtils.sqlEscapeString(startsWith.getValue() + "%"));
    }
}
