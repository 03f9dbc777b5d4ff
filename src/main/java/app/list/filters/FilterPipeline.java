/*
 * Pairs a spec stream with the list of adjusters that ApplyTweaksFunction applies, in list order,
 * to a spec.
 */
package app.list.filters;

import java.util.ArrayList;

public final class FilterPipeline {

    public final FilterSpecStream filterSpecStream;
    public final ArrayList transforms;

    public FilterPipeline(FilterSpecStream filterSpecStream, ArrayList transforms) {
        this.filterSpecStream = filterSpecStream;
        this.transforms = transforms;
    }

}
