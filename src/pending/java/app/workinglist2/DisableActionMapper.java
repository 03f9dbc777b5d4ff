package app.workinglist2;

import app.filtering3.ManageAction;

/**
 * Despite its name, maps each disable click to the save-as action.
 */
public final class DisableActionMapper extends fv.l_2 implements ev.l_2 {
    public static final DisableActionMapper instance = new DisableActionMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        return ManageAction.SaveAsAction.INSTANCE;
    }

    public DisableActionMapper(int arity) {
        super(arity);
    }
}
