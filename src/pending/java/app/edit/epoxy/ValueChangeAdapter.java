package app.edit.epoxy;

/**
 * Forwards each non-null ValueChange to the callback and returns Unit.
 */
public final class ValueChangeAdapter extends fv.l_2 implements ev.l_2 {
    public final OnOverflowClickListener callback;

    public ValueChangeAdapter(OnOverflowClickListener onOverflowClickListener) {
        super(1);
        this.callback = onOverflowClickListener;
    }

    @Override
    public final Object invoke(Object o) {
        AutocompleteFieldModel.ValueChange valueChange2 = (AutocompleteFieldModel.ValueChange) o;
        // Fails when the emitted change is null.
        fv.k_2.c(valueChange2);
        this.callback.invoke(valueChange2);
        return ru.n_2.a;
    }
}
