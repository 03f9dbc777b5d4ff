/*
 * Wraps a holder in a FilterSource, first attaching a CompletedFuture with no handler when nothing
 * is stored under KEY.
 */
package async;

import tv.FilterSource;
import vu.PipelineHolder;

public final class FutureUtils {
    public static FilterSource asFuture(PipelineHolder source) {
        if (source.get(ActionHandler.ActionableItemsInsertHandler.KEY) != null) {
            return new FilterSource(source);
        }
        return new FilterSource(source.attach(new CompletedFuture(null)));
    }
}
