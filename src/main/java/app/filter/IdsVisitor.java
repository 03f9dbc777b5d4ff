/*
 * Reads the raw Long[] of ids out of a filter parameter by visiting it. Only visitAny returns a
 * result: it casts the Any's values to Ids and returns that object's ids array. getEmptyResult and
 * every other visit method throw UnsupportedOperationException, so the visitor must only be given
 * an Any parameter. The kind passed to the constructor is stored as given.
 */
package app.filter;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.StartsWith;
import com.selratia.base.telderen.values.Ids;

import filters.ExtendedOperationVisitor;

/**
 * Reads the id array out of an Any parameter holding Ids; every other parameter kind is
 * unsupported.
 */
public final class IdsVisitor implements ExtendedOperationVisitor<Long[]> {
    public final int kind;

    public IdsVisitor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getEmptyResult() {
        // A filter with no parameter throws here instead of yielding an empty array.
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitAll(All all) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitAny(Any any) {
        // The cast throws ClassCastException when the Any holds a value type other than Ids; the
        // array returned is the Ids object's own field.
        return ((Ids) any.getValues()).ids;
    }

    @Override
    public Long[] visitContains(Contains contains) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitEquals(Equals equals) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitIsNull(IsNull isNull) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitStartsWith(StartsWith startsWith) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitInRange(InRange inRange) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitGeoDistance(GeoDistance geoDistance) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long[] visitGraphExpression(GraphExpression graphExpression) {
        throw new UnsupportedOperationException();
    }
}
