/*
 * Converts typed text into an edit event for an editable text field. Null text clears the value,
 * and text on a NUMBER field is parsed to a whole number. Text on any other data type passes
 * through unchanged as EditTextInput.
 */
package editform;

import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.DataType;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
            final ViewIdentifier identifier = model.viewIdentifier;

            // A NUMBER field only accepts whole numbers that fit in a long; blank, decimal or
            // out-of-range input is reported as a cleared value.
            if (valueType == numberType) {
                // Examples: "42" gives 42 and "+7" gives 7, while "4.5", "", " 7" and
                // "9223372036854775808" all come back null and clear the value.
                final Long number = parseWholeNumber(value);
                result = number == null ?
                        new EditViewEvent.ValueCleared<>(identifier) :
                        new EditViewEvent.EditNumberValueInput<>(identifier, number);
            } else {
                result = new EditViewEvent.EditTextInput<>(identifier, value);
            }
        }

        return result;
    }

    /**
     * Long.parseLong accepts only an optional sign followed by decimal digits. Any
     * NumberFormatException becomes null, which lets the caller pick the cleared event.
     */
    private static Long parseWholeNumber(final String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
