/*
 * Visitor that answers true when a graph expression's node id is negative and false otherwise.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.telderen.GraphExpression;
import parametervisitor.FuxListener;

/** @noinspection rawtypes*/
public final class IsLocalNodeExpression extends FuxListener {
    @Override
    public final Boolean visitGraphExpression(GraphExpression parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        // Id 0 or above gives 0, so false; -1 gives 1, so true.
        return Boolean.valueOf((parameter.getValue().getNode().getId() >= 0 ? 0 : 1) != 0);
    }
}
