/*
 * Adapts an ActivityResultHost into an ActivitySource. Results observed with argument 0 are
 * filtered and then mapped through MapperFactory functions, and resolve requests go straight to
 * the same host.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import app.location.ResolutionHandler;

public final class ActivityWrapperSource implements ActivitySource {
    public final ActivityResultHost activityWrapper;

    public ActivityWrapperSource(ActivityResultHost activityWrapper) {
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        this.activityWrapper = activityWrapper;
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableMap getActivities() {
        // Passes 0 to observeResults, where MentionPickerLauncher passes 1. The cast to
        // FlowableMap throws ClassCastException if map returns any other type.
        return (io.reactivex.internal.operators.flowable.FlowableMap) this.activityWrapper.observeResults(0).filter(new MapperFactory(4, ActivityResultMapper.RESULT_OK_CHECK)).map(new MapperFactory(5, ActivityResultMapper.UNIT_RESULT));
    }

    @Override
    public final void resolve(ResolutionHandler resolvable) {
        Intrinsics.checkNotNullParameter(resolvable, "resolvable");
        this.activityWrapper.resolve(resolvable);
    }
}
