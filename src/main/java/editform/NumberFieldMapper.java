package editform;

import com.selratia.base.ui.things.edit.model.FieldError3;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.DataType;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a text value to a number view or a text view, depending on the field's data type.
 */
public final class NumberFieldMapper extends Lambda implements Function1 {
    public final FormFieldData.EditableTextFieldData model;

    public NumberFieldMapper(final FormFieldData.EditableTextFieldData model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final String value = (String) o;
        final EditViewEvent result;

        if (value == null) {
            result = new EditViewEvent.ValueCleared<>(model.viewIdentifier);
        } else {
            final DataType valueType = model.dataType;
            final DataType numberType = DataType.NUMBER;
            final FieldError3 identifier = model.viewIdentifier;

            // Long.parseLong throws NumberFormatException for blank, decimal or out-of-range
            // input, so a NUMBER field only accepts whole numbers that fit in a long.
            result = valueType == numberType ?
                    new EditViewEvent.EditNumberValueInput<>(identifier, Long.parseLong(value)) :
                    new EditViewEvent.EditTextInput<>(identifier, value);
        }

        return result;
    }
}
