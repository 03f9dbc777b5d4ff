/*
 * Keeps a reference to the divider view found in the inflated row.
 */
package app.ui.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;

public final class LeadingSpacerViewHolder extends RecyclerView.ViewHolder
{
    public final View divider;

    public LeadingSpacerViewHolder(View view)
    {
        super(view);
        this.divider = view.findViewById(R.id.filter_by_name_divider);
    }
}
