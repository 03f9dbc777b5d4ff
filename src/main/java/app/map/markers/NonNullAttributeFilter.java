/*
 * Operation rewriter that makes a filter require the location attribute. Unless the operation
 * already mentions that attribute, it is combined with an IsNull(false) check on it.
 */
package app.map.markers;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.LocationAttribute;
import com.selratia.base.telderen.Operation;

import filters.OperationsKt;
import app.garsaria.OperationRewriter;

public final class NonNullAttributeFilter implements OperationRewriter {
    public static final NonNullAttributeFilter INSTANCE = new NonNullAttributeFilter();
    public static final Filter notNullFilter = new Filter(
            new Attribute(LocationAttribute.LOCATION, null, 2, null),
            new IsNull(false)
    );

    @Override
    public Operation rewrite(Operation operation) {
        // Example: a filter on name alone becomes And(location check, name filter), while one that
        // already tests location is returned unchanged, so applying this twice adds the check only
        // once.
        if (!OperationsKt.containsAttribute(operation,
                new Attribute(LocationAttribute.LOCATION, null, 2, null))) {
            operation = new And(notNullFilter, operation);
        }
        return operation;
    }
}
