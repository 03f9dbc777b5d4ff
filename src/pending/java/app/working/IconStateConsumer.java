package app.working;

/**
 * Passes each icon state on to the edit menu. The menu then invalidates itself and redraws.
 */
public final class IconStateConsumer extends fv.l_2 implements ev.l_2<EditMenuControllerContract.AddressRow, ru.n_2> {
    public final EmailTemplateOptions $options;

    public IconStateConsumer(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final ru.n_2 invoke(EditMenuControllerContract.AddressRow addressRow) {
        this.$options.editMenu.setIcon(addressRow);
        return ru.n_2.a;
    }
}
