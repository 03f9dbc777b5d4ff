/*
 * Wraps a section-header row by finding its title text and its divider view once, when the holder
 * is built.
 */
package app.ui.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder
{
    public final TextView headerTitle;
    public final View divider;

    public HeaderViewHolder(View itemView)
    {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.header_title);
        this.headerTitle = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.section_divider);
        this.divider = findViewById2;
    }

    /**
     * Takes a string resource id rather than text, and always hides the divider, so headers bound
     * through this method never show it.
     */
    public final void setTitle(int i)
    {
        this.headerTitle.setText(i);
        this.divider.setVisibility(View.GONE);
    }
}
