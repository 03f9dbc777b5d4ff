package app.bookings3;

import com.selratia.base.provider.ProviderContract;

public final class WonStageCheck extends fv.l_2 implements ev.p_2 {
    public static final WonStageCheck INSTANCE = new WonStageCheck(2);

    public WonStageCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object p, Object p2) {
        Boolean x = (Boolean) p;
        ProviderContract.PipelineCategory category = (ProviderContract.PipelineCategory) p2;
        fv.k_2.c(x);
        return x && category == ProviderContract.PipelineCategory.WON;
    }
}
