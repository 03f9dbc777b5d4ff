package app.workinglist2;

import app.filtering3.ManageAction;

/**
 * Each cancel click becomes the discard action.
 */
public final class CancelActionMapper extends fv.l_2 implements ev.l_2 {
    public static final CancelActionMapper instance = new CancelActionMapper(1);

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        fv.k_2.f((ru.n_2) obj, "it");
        return ManageAction.DiscardAction.INSTANCE;
    }

    public CancelActionMapper(int arity) {
        super(arity);
    }
}
