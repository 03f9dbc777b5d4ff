/*
 * Maps a dropdown selection on a money field to an edit event keyed by its currencyViewIdentifier
 * rather than its scope identifier. A non-null ItemId becomes DropDownValueChange, and null
 * becomes ValueCleared.
 */
package editform;

import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntityListFieldMapper extends Lambda implements Function1 {
    public final FormFieldData.MoneyFieldData model;

    public EntityListFieldMapper(final FormFieldData.MoneyFieldData model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final ItemId value = (ItemId) o;
        final FormFieldData.MoneyFieldData model = this.model;
        return value != null ? new EditViewEvent.DropDownValueChange<>(model.currencyViewIdentifier, value) : new EditViewEvent.ValueCleared<>(model.currencyViewIdentifier);
    }
}
