/*
 * Binds a cursor of call scripts to list rows, and each row shows only that row's name column.
 * newView inflates a row and caches its TextView in a ViewHolder tag, bindView fills that view,
 * and swapCursor refreshes the name column index whenever a new cursor arrives.
 */
package com.selratia.base.ui.voice;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.selratia.base.R;

public final class CallScriptAdapter extends CursorAdapter {
    /**
     * Must be set before the first row is created, because newView uses it without a null check.
     */
    public LayoutInflater inflater;
    public int nameColumn;

    public static final class ViewHolder {
        public TextView nameView;
    }

    /**
     * Relies on nameColumn having been set by swapCursor before any row is bound.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((ViewHolder) view.getTag()).nameView.setText(cursor.getString(this.nameColumn));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.item_call_script, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nameView = (TextView) inflate.findViewById(R.id.call_script_name);
        inflate.setTag(viewHolder);
        return inflate;
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            // Throws IllegalArgumentException when the cursor has no name column; a null cursor
            // keeps the old index, which goes unused because no rows are bound then.
            this.nameColumn = cursor.getColumnIndexOrThrow("name");
        }
        return super.swapCursor(cursor);
    }

    public CallScriptAdapter(Context context, boolean autoRequery) {
        super(context, null, autoRequery);
    }
}
