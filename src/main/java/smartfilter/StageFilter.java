/*
 * Predicate that matches a Filter whose attribute JSON name exactly equals a stored name: stage_id
 * by default, or the name of a given Attribute.
 */
package smartfilter;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;

import predicate.FilterPredicate;

public final class StageFilter extends FilterPredicate {
    public final String attributeName;

    public StageFilter() {
        this.attributeName = "stage_id";
    }

    public StageFilter(Attribute attribute) {
        this.attributeName = attribute.getName();
    }

    @Override // predicate.FilterPredicate
    public final Boolean matches(Filter filter) {
        // The comparison is case-sensitive String equality.
        return Boolean.valueOf(filter.getAttributeJson().getName().equals(this.attributeName));
    }
}
