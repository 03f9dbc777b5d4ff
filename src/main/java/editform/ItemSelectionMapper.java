/*
 * Turns a chosen numeric item into a DropDownValueChange for a toolbar dropdown. The model must be
 * a DropdownToolbarItemField or the cast throws ClassCastException. The item must be non-null,
 * since the parameter check rejects null rather than clearing the value.
 */
package editform;

import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.model.ToolbarItemField;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectionMapper extends Lambda implements Function1 {
    public final ToolbarItemField model;

    public ItemSelectionMapper(final ToolbarItemField model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final ItemId.NumericItemId it = (ItemId.NumericItemId) o;
        Intrinsics.checkNotNullParameter(it, "it");

        return new EditViewEvent.DropDownValueChange<>(((ToolbarItemField.DropdownToolbarItemField) model).viewIdentifier, it);
    }
}
