/*
 * Reports the filter attributes that the FilterResolver does not resolve as Supported for the
 * query's model.
 */
package app.filter.check;

import com.selratia.base.telderen.Attribute;

import app.filters5.FilterResolver;
import app.filters5.FilterResult;
import app.almetec.QuadeNex;

import fn.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class UnsupportedAttributesCheck implements FilterCheck {
    public final Set<Attribute> attributes;
    public final QuadeNex query;
    public final FilterResolver validator;

    public UnsupportedAttributesCheck(QuadeNex quadeNex, FilterResolver filterResolver, Preconditions preconditions) {
        this.query = quadeNex;
        this.validator = filterResolver;
        // The attribute set is computed once, at construction, from the query's filter tree and
        // model.
        this.attributes = (Set) preconditions.attributesOf(quadeNex.filter, quadeNex.filterableModel);
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        ArrayList arrayList = new ArrayList();
        Iterator<Attribute> it = this.attributes.iterator();
        while (it.hasNext()) {
            Attribute next = it.next();
            // Any result other than Supported counts as unsupported; all failing attributes are
            // collected, not just the first, and listed in the message.
            if (!(this.validator.resolve(next, this.query.filterableModel) instanceof FilterResult.Supported)) {
                arrayList.add(next);
            }
        }
        return arrayList.isEmpty() ? FilterCheckResult.Valid.INSTANCE : new FilterCheckResult.Unsupported("Unsupported filter attributes " + arrayList + ". Filterable model: " + this.query.filterableModel, null);
    }
}
