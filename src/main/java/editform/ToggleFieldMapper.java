/*
 * Turns a switch's on/off value into a SwitchValueChange for a regular field group's view
 * identifier. The group must be a RegularFieldGroup or the cast throws, and a null value fails
 * when unboxed.
 */
package editform;

import com.selratia.base.ui.things.edit.model.FieldGroup;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleFieldMapper extends Lambda implements Function1 {
    public final FieldGroup model;

    public ToggleFieldMapper(final FieldGroup model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final boolean switchedOn = (Boolean) o;
        return new EditViewEvent.SwitchValueChange<>(((FieldGroup.RegularFieldGroup) model).viewIdentifier, switchedOn);
    }
}
