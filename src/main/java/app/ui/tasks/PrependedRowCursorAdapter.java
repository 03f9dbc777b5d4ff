/*
 * Spinner adapter that shows a cursor's title column and can place one extra default row ahead of
 * the cursor's rows. When a default title is given, each new cursor is wrapped so that the extra
 * row becomes position 0.
 */
package app.ui.tasks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;

import java.util.ArrayList;
import java.util.List;

public final class PrependedRowCursorAdapter extends androidx.cursoradapter.widget.SimpleCursorAdapter
{
    public final String titleColumn;

    public final String defaultTitle;

    public PrependedRowCursorAdapter(FragmentActivity context, String defaultTitle)
    {
        // Binds the "title" column to text1 of the selected-item layout; the initial cursor is
        // null until swapCursor supplies one.
        super(context, R.layout.spinner_selected_item, null, new String[]{"title"}, new int[]{android.R.id.text1}, 0);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        titleColumn = "title";
        this.defaultTitle = defaultTitle;
    }

    @Override
    public final Cursor swapCursor(Cursor cursor)
    {
        // When a default title is set, prepend a row holding it in the title column
        // and Long.MIN_VALUE in the id column, then merge it with the given cursor.
        Cursor dataCursor = cursor;
        if (defaultTitle != null) {
            // The extra row copies the incoming column names so that both cursors in the
            // MergeCursor share one schema.
            final MatrixCursor defCursor = new MatrixCursor(dataCursor.getColumnNames(), 1);

            final List<Object> objects = new ArrayList<>(dataCursor.getColumnCount());

            for (String columnName : dataCursor.getColumnNames()) {
                // Column names match case-insensitively; any column other than title and _id gets
                // null in the extra row.
                if (columnName.equalsIgnoreCase(titleColumn)) {
                    objects.add(defaultTitle);
                } else if (columnName.equalsIgnoreCase("_id")) {
                    objects.add(Long.MIN_VALUE);
                } else {
                    objects.add(null);
                }
            }

            defCursor.addRow(objects);
            dataCursor = new MergeCursor(new Cursor[] {
                    defCursor, dataCursor
            });
        }

        return super.swapCursor(dataCursor);
    }

    @Override
    public final boolean isEnabled(int position) {
        // With a default title and three data rows the merged cursor has four rows: position 0 is
        // the default row, which is always enabled.
        if (defaultTitle != null && position == 0) {
            return true;
        } else {
            // Otherwise the row is enabled only if the cursor can move there, which also leaves
            // the cursor at that position.
            return mCursor.moveToPosition(position);
        }
    }
}
