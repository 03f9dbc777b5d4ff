package app.workinglist2;

import app.filtering3.ManageAction;

/**
 * Despite its name, maps each enable click to the undo action.
 */
public final class EnableActionMapper extends fv.l_2 implements ev.l_2 {
    public static final EnableActionMapper instance = new EnableActionMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        return ManageAction.UndoAction.INSTANCE;
    }

    public EnableActionMapper(int arity) {
        super(arity);
    }
}
