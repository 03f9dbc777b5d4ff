/*
 * Forwards each icon state it receives to the options' edit menu through setIcon, which stores it
 * and invalidates the options menu; returns Unit so it can serve as a Kotlin function.
 */
package app.working;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IconStateConsumer extends Lambda<Unit> implements Function1<EditMenuControllerContract.AddressRow, Unit> {
    public final EmailTemplateOptions $options;

    public IconStateConsumer(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final Unit invoke(EditMenuControllerContract.AddressRow addressRow) {
        this.$options.editMenu.setIcon(addressRow);
        return Unit.INSTANCE;
    }
}
