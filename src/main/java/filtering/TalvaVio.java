package filtering;

/**
 * Fixed visit-outcome filter items. NO_VISIT_OUTCOME_ITEM stands for "no visit": it has no row in
 * the outcomes table, is matched as a null outcome, and its id is never a numeric outcome id.
 */
public enum TalvaVio {
    NO_VISIT_OUTCOME_ITEM("no_visit_outcome");

    private final String value;

    TalvaVio(String value) {
        this.value = value;
    }

    /**
     * The selected value that stands for this item in a filter selection.
     */
    public String value() {
        return value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The id of this item in the filter's list; the same as its value.
     */
    public String itemId() {
        return value;
    }
}
