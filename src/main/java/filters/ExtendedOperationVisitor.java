/*
 * Declares one callback per kind of filter condition, from equality and ranges to geographic
 * distance and graph expressions, each returning T. FilterQueryVisitor implements every callback
 * by throwing.
 */
package filters;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.StartsWith;

public interface ExtendedOperationVisitor<T> {

    /**
     * Unlike the visits, this returns Object rather than T.
     */
    Object getEmptyResult();

    T visitAll(All all);

    T visitAny(Any any);

    T visitContains(Contains contains);

    T visitEquals(Equals equals);

    T visitIsNull(IsNull isNull);

    T visitStartsWith(StartsWith startsWith);

    T visitInRange(InRange inRange);

    T visitGeoDistance(GeoDistance geoDistance);

    T visitGraphExpression(GraphExpression graphExpression);
}
