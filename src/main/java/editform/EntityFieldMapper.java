/*
 * Maps a dropdown selection to an edit event keyed by the single-select field's view identifier. A
 * non-null ItemId becomes DropDownValueChange, and null becomes ValueCleared. The model is fixed
 * at construction, so one instance serves one field.
 */
package editform;

import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntityFieldMapper extends Lambda implements Function1 {
    public final FormFieldData.SingleSelectFieldData model;

    public EntityFieldMapper(final FormFieldData.SingleSelectFieldData model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final ItemId value = (ItemId) o;
        final FormFieldData.SingleSelectFieldData model = this.model;
        return value != null ? new EditViewEvent.DropDownValueChange<>(model.viewIdentifier, value) : new EditViewEvent.ValueCleared<>(model.viewIdentifier);
    }
}
