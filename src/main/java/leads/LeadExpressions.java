package leads;

/**
 * SQL expressions over the leads table.
 */
public final class LeadExpressions {
    /**
     * A lead's full name: first and last name, else the last name, else the company name; the same
     * expression as CallableType.LEAD's name column.
     */
    public static final String INTERESTING_FIELD = "COALESCE (leads.first_name || ' ' || leads. last_name,leads.last_name,leads.company_name)";

    private LeadExpressions() {}
}
