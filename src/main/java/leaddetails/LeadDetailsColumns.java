package leaddetails;

import sql.WhereClauses;

/**
 * The lead details' header and subheader columns, as the leads view names them: the header is
 * "first last", else the last name, else the company; the subheader is '' without a last name,
 * else "title, company" or whichever of the two exists.
 */
public final class LeadDetailsColumns {
    public static final WhereClauses.Condition HEADER = WhereClauses.coalesce(
            WhereClauses.concat(WhereClauses.column("leads", "first_name"), WhereClauses.value(" "), WhereClauses.column("leads", "last_name")),
            WhereClauses.column("leads", "last_name"), WhereClauses.column("leads", "company_name"));

    public static final WhereClauses.Expression SUBHEADER = subheader();

    private static WhereClauses.Expression subheader() {
        WhereClauses.Expression subheader = WhereClauses.caseWhen();
        WhereClauses.Expression missingLastName = WhereClauses.column("leads", "last_name");
        missingLastName.is();
        missingLastName.nullValue();
        subheader.when(missingLastName);
        subheader.then(WhereClauses.value(""));
        subheader.otherwise(WhereClauses.coalesce(
                WhereClauses.concat(WhereClauses.column("contact_data", "title"), WhereClauses.value(", "), WhereClauses.column("leads", "company_name")),
                WhereClauses.column("leads", "company_name"), WhereClauses.column("contact_data", "title")));
        return subheader;
    }

    private LeadDetailsColumns() {
    }
}
