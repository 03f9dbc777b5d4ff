package app.list.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;

import app.collectionutil.NullChecks;

/**
 * Holder for a section header; the layout must contain header_title or construction throws.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerTitle;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.header_title);
        NullChecks.checkExpressionNotNull(findViewById, "findViewById(...)");
        this.headerTitle = (TextView) findViewById;
    }
}
