/*
 * Forwards a spinner selection to the presenter's selection subject. The selected row's id becomes
 * a NumericItemId, the adapter's mapper turns it into an EditViewEvent, and that event is pushed
 * to selectionSubject.
 */
package tg;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.view.EditViewEvent;

import editform.ItemSelectionMapper;

public final class DropDownItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ToolbarSpinner presenter;

    public DropDownItemSelectedListener(ToolbarSpinner presenter) {
        this.presenter = presenter;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(final AdapterView<?> p, final View v, final int pos, final long id) {
        // Android passes a null view for some selections; the view is unused, so it may be null.
        Intrinsics.checkNotNullParameter(p, "parent");
        ToolbarSpinner mentionPickerDialog = this.presenter;
        // The adapter's mapper must be set before any selection arrives; otherwise this throws
        // UninitializedPropertyAccessException.
        ItemSelectionMapper editViewEvent = mentionPickerDialog.adapter.items;
        if (editViewEvent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editViewEvent");
            throw null;
        }
        // The event is built from the row id, not from the position pos.
        mentionPickerDialog.selectionSubject.onNext((EditViewEvent) editViewEvent.invoke(new ItemId.NumericItemId(id)));
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(final AdapterView<?> p) {
        Intrinsics.checkNotNullParameter(p, "parent");
    }
}
