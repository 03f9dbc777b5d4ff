package app.loaders;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp$Model;

import java.util.List;

/**
 * Single-argument function returning an element picked from a loaded list by su.q_2.X.
 */
public final class TalvaVioMapper extends fv.l_2 implements ev.l_2 {
    public static final TalvaVioMapper INSTANCE = new TalvaVioMapper(1);

    public TalvaVioMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List talvaVioData = (List) o;
        // A null list fails here instead of inside the lookup.
        fv.k_2.c(talvaVioData);
        return (DaldeTorVisitMvp$Model.ModelState.MilaTroDataLoaded.TalvaVioData) su.q_2.X(talvaVioData);
    }
}
