/*
 * Click listener for a chip's popup list that hands its bound entry to the editor's D and then
 * dismisses the popup.
 */
package chips;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.android.ex.chips.RecipientEditTextView;

import app.spans.BoundedSpanItem;

/**
 * Handles a click on an item of a chip's popup list.
 */
public final class ChipItemClickListener implements AdapterView.OnItemClickListener {
    public final BoundedSpanItem entry;
    public final RecipientEditTextView editor;
    public final ListPopupWindow popup;

    public ChipItemClickListener(RecipientEditTextView editor, BoundedSpanItem entry, ListPopupWindow popup) {
        this.editor = editor;
        this.entry = entry;
        this.popup = popup;
    }

    @Override
    public void onItemClick(final AdapterView<?> view, final View view2, final int position,
                            final long id) {
        // The clicked position and id are ignored: every row applies the same entry given at
        // construction.
        editor.D(entry);
        popup.dismiss();
    }
}
