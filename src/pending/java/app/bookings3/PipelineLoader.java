package app.bookings3;

public final class PipelineLoader extends fv.l_2 implements ev.l_2 {
    public final BookingsDataSourceImpl source;

    public PipelineLoader(BookingsDataSourceImpl bookingsDataSourceImpl) {
        super(1);
        this.source = bookingsDataSourceImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        Long stageId = (Long) obj;
        PipelineSource pipelineSource = source.pipelineSource;
        fv.k_2.c(stageId);
        return pipelineSource.loadPipeline(stageId);
    }
}
