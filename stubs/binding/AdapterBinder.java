// Stand-in for the bundled merge-adapter library (not served by a registry): one ListAdapter that
// shows several adapters and fixed views one after another.
package binding;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterBinder extends BaseAdapter {
    /** Marks an adapter whose rows the binder reports as enabled. */
    public interface Binding {
    }

    private static final class FixedView extends BaseAdapter implements Binding {
        final View view;
        final boolean enabled;

        FixedView(View view, boolean enabled) {
            this.view = view;
            this.enabled = enabled;
        }

        @Override public int getCount() { return 1; }
        @Override public Object getItem(int position) { return view; }
        @Override public long getItemId(int position) { return position; }
        @Override public boolean areAllItemsEnabled() { return enabled; }
        @Override public boolean isEnabled(int position) { return enabled; }
        @Override public View getView(int position, View convertView, ViewGroup parent) { return view; }
    }

    private final List<ListAdapter> pieces = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { notifyDataSetChanged(); }
        @Override public void onInvalidated() { notifyDataSetInvalidated(); }
    };

    public void add(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public void setAdapter(ListAdapter adapter) { add(adapter); }
    public void addView(View view, boolean enabled) { add(new FixedView(view, enabled)); }
    public void addFixedView(View view, boolean enabled) { addView(view, enabled); }

    /** The piece holding the given position, with the position inside that piece. */
    private Object[] locate(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return new Object[]{piece, position};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    /** Where the view types of the given piece start. */
    private int typeOffset(ListAdapter target) {
        int offset = 0;
        for (ListAdapter piece : pieces) {
            if (piece == target) {
                break;
            }
            offset += piece.getViewTypeCount();
        }
        return offset;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object[] at = locate(position);
        return ((ListAdapter) at[0]).getItem((Integer) at[1]);
    }

    @Override
    public long getItemId(int position) {
        Object[] at = locate(position);
        return ((ListAdapter) at[0]).getItemId((Integer) at[1]);
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getViewTypeCount();
        }
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        Object[] at = locate(position);
        ListAdapter piece = (ListAdapter) at[0];
        int type = piece.getItemViewType((Integer) at[1]);
        return type < 0 ? type : typeOffset(piece) + type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Object[] at = locate(position);
        return ((ListAdapter) at[0]).isEnabled((Integer) at[1]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object[] at = locate(position);
        return ((ListAdapter) at[0]).getView((Integer) at[1], convertView, parent);
    }
}
