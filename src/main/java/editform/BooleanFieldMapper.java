/*
 * Turns a switch's on/off value into a SwitchValueChange event keyed by the boolean field's view
 * identifier; the value must be a non-null Boolean, since a null fails when unboxed.
 */
package editform;

import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanFieldMapper extends Lambda implements Function1 {
    public final FormFieldData.BooleanFieldData model;

    public BooleanFieldMapper(final FormFieldData.BooleanFieldData model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final boolean switchedOn = (Boolean) o;
        return new EditViewEvent.SwitchValueChange<>(model.viewIdentifier, switchedOn);
    }
}
