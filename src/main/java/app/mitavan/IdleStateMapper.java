package app.mitavan;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Lambda that transforms the loaded customer goals into an idle loading state.
 */
public final class IdleStateMapper extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every pipeline.
     */
    public static final IdleStateMapper INSTANCE = new IdleStateMapper(1);

    @Override
    public final Object invoke(Object o) {
        CustomerGoalModel customerGoalModel = (CustomerGoalModel) o;
        // The goal may be null here; IDLE then means loaded but empty.
        return new DataLoadingState(LoadingStatus.IDLE, customerGoalModel);
    }

    public IdleStateMapper(int arity) {
        super(arity);
    }
}
