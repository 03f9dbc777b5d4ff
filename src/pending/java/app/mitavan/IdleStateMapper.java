package app.mitavan;

/**
 * Lambda that transforms the loaded customer goals into an idle loading state.
 */
public final class IdleStateMapper extends fv.l_2 implements ev.l_2 {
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
