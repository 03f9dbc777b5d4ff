/*
 * Turns a switch's on/off value into a SwitchValueChange event for the field group's view
 * identifier. The group must be an OptionalFieldGroup or the cast throws ClassCastException, and a
 * null value fails when unboxed.
 */
package editform;

import com.selratia.base.ui.things.edit.model.FieldGroup;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AltToggleFieldMapper extends Lambda implements Function1 {
    public final FieldGroup model;

    public AltToggleFieldMapper(final FieldGroup model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final boolean switchedOn = (Boolean) o;
        return new EditViewEvent.SwitchValueChange<>(((FieldGroup.OptionalFieldGroup) model).viewIdentifier, switchedOn);
    }
}
