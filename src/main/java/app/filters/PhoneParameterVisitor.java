/*
 * Converts phone filter parameters to SQL through FilterQueryVisitor. It overrides only isnull, so
 * that a contact's phone and mobile columns are judged together.
 */
package app.filters;

import com.selratia.base.telderen.IsNull;

import filters.FilterQueryVisitor;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class PhoneParameterVisitor extends FilterQueryVisitor {

    public PhoneParameterVisitor(int mode) {
        super(mode);
    }

    // Empty phone and mobile values count as missing
    @Override
    public Object visitIsNull(IsNull value) {
        final Condition expressed;

        // Missing means both columns are null or empty: nullif(contacts.phone, '') IS NULL AND
        // nullif(contacts.mobile, '') IS NULL. Present means either one has text, so the two tests
        // are joined with OR. Example: phone '' and mobile '12345' gives false for missing and
        // true for present.
        if (value.shouldBeNull) {
            expressed =
                    WhereClauses.nullIf(
                            WhereClauses.column("contacts", "phone"),
                            WhereClauses.literal(""));
            expressed.appendKeyword("IS");
            expressed.appendNull();
            expressed.appendKeyword("AND");
            expressed.appendFunction(
                    "nullif",
                    WhereClauses.column("contacts", "mobile"),
                    WhereClauses.literal(""));
            expressed.appendKeyword("IS");
            expressed.appendNull();
        } else {
            expressed =
                    WhereClauses.nullIf(
                            WhereClauses.column("contacts", "phone"),
                            WhereClauses.literal(""));
            expressed.appendKeyword("IS");
            expressed.appendNot();
            expressed.appendNull();
            expressed.appendKeyword("OR");
            expressed.appendFunction(
                    "nullif",
                    WhereClauses.column("contacts", "mobile"),
                    WhereClauses.literal(""));
            expressed.appendKeyword("IS");
            expressed.appendNot();
            expressed.appendNull();
        }

        return expressed;
    }

}
