package app.workinglist2;

import app.filtering3.ManageAction;

/**
 * Despite its name, maps each show click to the save action.
 */
public final class ShowActionMapper extends fv.l_2 implements ev.l_2 {
    public static final ShowActionMapper instance = new ShowActionMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        return ManageAction.SaveAction.INSTANCE;
    }

    public ShowActionMapper(int arity) {
        super(arity);
    }
}
