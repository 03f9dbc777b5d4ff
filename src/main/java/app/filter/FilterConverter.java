/*
 * Filter visitor that rewrites a filter into one on the deal stage attribute matching any of a set
 * of ids. It gathers ids from the filter's parameter with an IdsVisitor, maps each one through the
 * lookup function given at construction, drops any null results and wraps the remaining ids in Any
 * over Ids.
 */
package app.filter;

import com.selratia.base.api.model.LookupFunction;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier;
import com.selratia.base.telderen.values.Ids;
import com.google.common.collect.FluentIterable;

import filters.FilterQueryVisitor;
import com.google.common.base.Predicates;

public final class FilterConverter extends FilterQueryVisitor {

    public FilterConverter(LookupFunction currentUser) {
        super(2);
        this.currentUser = currentUser;
    }

    public final LookupFunction currentUser;

    @Override
    public final Object visitFilter(Filter filter) {

        FluentIterable list = FluentIterable.from(filter.getParameter().accept(new IdsVisitor(0))).transform(currentUser);
        // Nulls from the lookup are removed before toArray. If every id maps to null, the result
        // is an empty array, not null.
        Long[] arr = (Long[]) list
                .filter(Predicates.notNull())
                .toArray(Long.class);

        return new Filter(new Attribute(ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE), new Any(new Ids(arr)));


    }
}
