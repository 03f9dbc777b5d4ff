/*
 * Builds a g_2 list adapter from the chip entry's contact id, key, lookup key and data id, then
 * shows it in the given ListPopupWindow. doInBackground gathers these values and builds the
 * adapter off the main thread. onPostExecute runs on the main thread, where it anchors, offsets
 * and shows the popup.
 */
package chips;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.android.ex.chips.RecipientEditTextView;
import com.android.ex.chips.g_2;

import app.spans.BoundedSpanItem;
import app.spans.SpanItem;

/**
 * Builds the adapter for a chip's popup in the background and shows the popup once it is ready.
 */
public final class ContactSuggestionTask extends AsyncTask<Void, Void, ListAdapter> {

    public final RecipientEditTextView editor;
    public final BoundedSpanItem entry;
    public final ListPopupWindow popup;

    public ContactSuggestionTask(RecipientEditTextView editor, BoundedSpanItem entry, ListPopupWindow popup) {
        this.editor = editor;
        this.entry = entry;
        this.popup = popup;
    }

    @Override
    public ListAdapter doInBackground(final Void... params) {
        final Context context = editor.getContext();
        final SpanItem item = entry;
        final long contactId = item.getContactId();
        final Long contactKey = item.getContactKey();
        final String lookupKey = item.getLookupKey();
        final long dataId = item.getDataId();
        final com.android.ex.chips.d_2 editorHolder = editor.H;
        final StateListDrawable stateDrawable = new StateListDrawable();
        // The activated state gets editor.r only when editor.z is false; otherwise no state
        // carries a drawable.
        if (!editor.z) {
            stateDrawable.addState(new int[]{android.R.attr.state_activated}, editor.r);
        }
        // The empty state set matches every state, so it is added last as the fallback after the
        // activated entry.
        stateDrawable.addState(new int[0], null);
        return new g_2(context, contactId, contactKey, lookupKey, dataId, editor, editorHolder, stateDrawable);
    }

    @Override
    public void onPostExecute(ListAdapter result) {
        final ListAdapter adapter = result;
        // Nothing is shown unless editor.i0 is set when the task finishes, which can be later than
        // when it started.
        if (editor.i0) {
            //Creating a pop-up window
            final int count = editor.b(editor.getLayout().getLineForOffset(editor.getSpannable().getSpanStart(entry)));
            // Anchors to editor.L when it is set, otherwise to the editor itself.
            final View anchor = editor.L == null ? editor : editor.L;
            popup.setAnchorView(anchor);
            popup.setVerticalOffset(count);
            popup.setAdapter(adapter);
            popup.setOnItemClickListener(editor.M);

            // No item is checked when the popup opens.
            editor.U = ListView.INVALID_POSITION;
            // Show the popup window
            popup.show();

            // Single choice mode is needed for setItemChecked to mark one row.
            final ListView listView= popup.getListView();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            // If there is an item that should be checked, check it.
            if (editor.U != ListView.INVALID_POSITION) {
                listView.setItemChecked(editor.U, true);
                // Reset the position.
                editor.U = ListView.INVALID_POSITION;
            }
        }
    }
}
