/*
 * A base visitor over filter parameters whose empty result and every visit method return false; a
 * subclass overrides only the visits that should answer true. Because each kind defaults to false,
 * a subclass that leaves a kind out treats it as false instead of failing.
 */
package parametervisitor;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.StartsWith;

import filters.ExtendedOperationVisitor;

/**
 * Filter parameter visitor that answers false for every kind of parameter; a subclass answers for
 * the kinds it tells apart (a graph expression naming a node only the server knows).
 */
public abstract class FuxListener implements ExtendedOperationVisitor<Boolean> {

    @Override
    public Object getEmptyResult() {
        // Typed Object here, yet it still returns Boolean.FALSE, the same value the visit methods
        // give.
        return Boolean.FALSE;
    }

    /**
     * The argument is never read in this or any other visit here, so even a null argument yields
     * false.
     */
    @Override
    public Boolean visitAll(All all) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitAny(Any any) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitContains(Contains contains) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitEquals(Equals equals) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitIsNull(IsNull isNull) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitStartsWith(StartsWith startsWith) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitInRange(InRange inRange) {
        return Boolean.FALSE;
    }

    /**
     * A geo distance parameter answers false too, whatever its values.
     */
    @Override
    public Boolean visitGeoDistance(GeoDistance geoDistance) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean visitGraphExpression(GraphExpression graphExpression) {
        return Boolean.FALSE;
    }
}
