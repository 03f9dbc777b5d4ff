/*
 * Reuses ResourceFilter's query over the last_touch_at column but filters it with
 * RelativeTimeEqualsFilter.
 */
package app.filters;

public final class LastTouchAtFilter extends ResourceFilter {

    public LastTouchAtFilter() {
        super("last_touch_at");
    }

    @Override
    public final ColumnFilter createFilterSpec() {
        return new RelativeTimeEqualsFilter("DATA_TO_BE_FILTERED", resourceColumn);
    }
}
