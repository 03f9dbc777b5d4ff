package leads;

import callables.CallableType;

/**
 * SQL expressions over the leads table.
 */
public final class LeadExpressions {
    /**
     * A lead's full name: first and last name, else the last name, else the company name; the
     * name column of CallableType.LEAD.
     */
    public static final String INTERESTING_FIELD = CallableType.LEAD.getNameColumn();

    private LeadExpressions() {}
}
