package app.workinglist2;

import app.filtering3.ManageAction;

/**
 * Despite its name, maps each delete click to the clear-filters action.
 */
public final class DeleteActionMapper extends fv.l_2 implements ev.l_2 {
    public static final DeleteActionMapper instance = new DeleteActionMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        return ManageAction.ClearFiltersAction.INSTANCE;
    }

    public DeleteActionMapper(int arity) {
        super(arity);
    }
}
