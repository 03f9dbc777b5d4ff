/*
 * Holds a RecyclerView row's title TextView and makes the whole row a click target whose taps call
 * addCurrentTag on the CachedFetcher given at construction; nothing here sets the title text.
 */
package app.ui.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.CachedFetcher;
import com.selratia.base.R;

public final class ActionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CachedFetcher actionsCallbacks;
    public final TextView title;

    public ActionsViewHolder(View view, CachedFetcher actionsCallbacks) {
        super(view);
        this.actionsCallbacks = actionsCallbacks;
        View titleView = view.findViewById(R.id.title);
        this.title = (TextView) titleView;
        // Clicks anywhere on the row, not just on the title, add the current tag.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        this.actionsCallbacks.addCurrentTag();
    }
}
