package projections;

import sql.WhereClauses;

/**
 * The column that a lead's e-mail visibility rows add to the visibility table's own: the lead's
 * display name as resource_name, as the contact and deal handlers name theirs.
 */
public final class EmailVisibilityProjection {
    public static final Object[] COLUMNS = {
            WhereClauses.coalesce(WhereClauses.concatWs(" ", WhereClauses.column("leads", "first_name"), WhereClauses.column("leads", "last_name")),
                    WhereClauses.column("leads", "last_name"), WhereClauses.column("leads", "company_name")).sql(" AS resource_name")
    };

    private EmailVisibilityProjection() {
    }
}
