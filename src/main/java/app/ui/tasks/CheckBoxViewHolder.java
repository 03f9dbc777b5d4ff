/*
 * Holds a tag row whose checkbox starts out checked and whose whole row sends clicks to a shared
 * dispatching listener.
 */
package app.ui.tasks;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.DispatchingClickListener;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;

public final class CheckBoxViewHolder extends RecyclerView.ViewHolder
{
    public final CheckBox checkBox;

    public CheckBoxViewHolder(View view, CachedFetcher cachedFetcher)
    {
        super(view);
        View findViewById = view.findViewById(R.id.checkBox);
        CheckBox checkBox = (CheckBox) findViewById;
        this.checkBox = checkBox;
        // Every holder starts checked; TagsAdapter only sets the text on these rows, so the
        // selected-tag rows stay shown as checked.
        checkBox.setChecked(true);
        // The click goes through the whole row, not just the box, with the shared fetcher and this
        // holder handed to the listener.
        view.setOnClickListener(new DispatchingClickListener(7, cachedFetcher, this));
    }
}
