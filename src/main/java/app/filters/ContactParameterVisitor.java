/*
 * Turns filter operators into SQL that treats a contact as a person row of contacts, meaning one
 * whose is_organisation is 0. Each of the five supported operators is overridden and starts from
 * baseCondition, so every match excludes organisations. The one exception is isnull, which inverts
 * that person test instead of checking a column value.
 */
package app.filters;

import android.database.DatabaseUtils;

import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.StartsWith;

import java.util.EnumSet;

import sql.WhereClauses;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;

public final class ContactParameterVisitor extends ColumnFilter {

    /**
     * Returns a new Condition, contacts.is_organisation == 0, on each call. Callers append to the
     * result, so one instance must not be shared between expressions.
     */
    public static Condition baseCondition() {
        Condition condition = WhereClauses.column("contacts", "is_organisation");
        condition.appendKeyword("==");
        condition.sql.append(0);
        return condition;
    }

    public ContactParameterVisitor(String alias, String column) {
        super(alias, column);
    }

    @Override
    public EnumSet<FilterOperator> supportedOperators() {
        return EnumSet.of(
                FilterOperator.EQUALS,
                FilterOperator.ANY,
                FilterOperator.ISNULL,
                FilterOperator.CONTAINS,
                FilterOperator.STARTSWITH
        );
    }

    @Override
    public Expression visitAny(Any value) {
        Condition condition = baseCondition();
        // The ColumnFilter match on the alias and column given to the constructor is ANDed onto
        // the person check.
        condition.and(super.visitAny(value));
        return condition;
    }

    @Override
    public Expression visitContains(Contains value) {
        Condition condition = baseCondition();
        condition.appendKeyword("AND");
        // Example: "ann" gives contacts.is_organisation == 0 AND contacts.name LIKE '%ann%'.
        condition.sql.append("contacts.name LIKE " + DatabaseUtils.sqlEscapeString("%" + value.getValue() + "%"));
        return condition;
    }

    @Override
    public Expression visitEquals(Equals value) {
        Condition condition = baseCondition();

        Condition idEquals =
                WhereClauses.column("contacts", "id");

        // contacts.id is compared with the expression the value itself supplies.
        idEquals.eq(value.getValue().asExpression());

        condition.and(idEquals);
        return condition;
    }

    @Override
    public Expression visitIsNull(IsNull value) {
        final Condition expressed;

        // Here a null contact means the row is an organisation. shouldBeNull yields NOT
        // (contacts.is_organisation == 0); otherwise the result is the plain person check.
        if (value.shouldBeNull) {
            Condition isNull =
                    new Condition();
            isNull.appendNot();
            isNull.appendGrouped(baseCondition());

            expressed = isNull;
        } else {
            expressed = baseCondition();
        }

        return expressed;
    }

    @Override
    public Expression visitStartsWith(StartsWith value) {
        Condition condition = baseCondition();
        condition.appendKeyword("AND");
        condition.sql.append("contacts.name LIKE " + DatabaseUtils.sqlEscapeString(value.getValue() + "%"));
        return condition;
    }

}
