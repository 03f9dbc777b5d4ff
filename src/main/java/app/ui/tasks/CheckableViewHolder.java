/*
 * Makes a whole list row act as a toggle for the check box inside it. A tap hands this holder's
 * adapter position and the box's label to the shared CachedFetcher. It then asks the fetcher
 * whether that label is selected.
 */
package app.ui.tasks;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.CachedFetcher;
import com.selratia.base.R;

public final class CheckableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CheckBox checkBox;
    public final CachedFetcher actions;

    public CheckableViewHolder(final View view, final CachedFetcher actionsCallbacks) {
        super(view);
        this.actions = actionsCallbacks;
        final View viewById = view.findViewById(R.id.checkBox);
        this.checkBox = (CheckBox)viewById;
        view.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public final void onClick(final View view) {
        final CheckBox checkBox = this.checkBox;
        this.actions.updateTags(this.getAdapterPosition(), checkBox.getText().toString());
        // The check state is re-read from the fetcher rather than flipped locally, so the box
        // always matches the fetcher's tag selection.
        checkBox.setChecked(this.actions.isTagSelected(checkBox.getText().toString()));
    }
}
