package app.workinglist2;

import app.filtering3.ManageAction;

/**
 * Despite its name, maps each save click to the delete action.
 */
public final class SaveActionMapper extends fv.l_2 implements ev.l_2 {
    public static final SaveActionMapper instance = new SaveActionMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        return ManageAction.DeleteAction.INSTANCE;
    }

    public SaveActionMapper(int arity) {
        super(arity);
    }
}
