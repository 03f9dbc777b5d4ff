package app.ui.tasks;

import android.text.TextUtils;

public abstract class FilterableListAdapter extends android.widget.BaseAdapter {
    public boolean invalidated = false;

    public abstract String getFilterText();

    @Override
    public final boolean isEmpty() {
        // Invalidation always reads as empty. A list with no data counts as empty only when no
        // filter text is entered.
        if (this.invalidated || (super.isEmpty() && TextUtils.isEmpty(getFilterText()))) {
            return true;
        }
        return false;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Any data change ends the invalidated state set below.
        this.invalidated = false;
        super.notifyDataSetChanged();
    }

    @Override
    public final void notifyDataSetInvalidated() {
        this.invalidated = true;
        super.notifyDataSetInvalidated();
    }
}
