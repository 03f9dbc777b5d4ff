/*
 * Maps autocomplete text to an edit event keyed by the field's view identifier. Null becomes
 * ValueCleared, and any other string, the empty string included, becomes EditTextInput with the
 * text as given.
 */
package editform;

import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextFieldMapper extends Lambda implements Function1 {
    public final FormFieldData.AutoCompleteTextFieldData model;

    public TextFieldMapper(final FormFieldData.AutoCompleteTextFieldData model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final String value = (String) o;
        final FormFieldData.AutoCompleteTextFieldData model = this.model;
        return value == null ? new EditViewEvent.ValueCleared<>(model.viewIdentifier) : new EditViewEvent.EditTextInput<>(model.viewIdentifier, value);
    }
}
