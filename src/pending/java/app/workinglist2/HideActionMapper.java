package app.workinglist2;

import app.filtering3.ManageAction;

/**
 * Despite its name, maps each hide click to the save-as-smart-list action.
 */
public final class HideActionMapper extends fv.l_2 implements ev.l_2 {
    public static final HideActionMapper instance = new HideActionMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        return ManageAction.SaveAsSmartListAction.INSTANCE;
    }

    public HideActionMapper(int arity) {
        super(arity);
    }
}
