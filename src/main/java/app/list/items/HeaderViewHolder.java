/*
 * Holds the title TextView of one list header row, looked up once when the holder is built.
 */
package app.list.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerTitle;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // A layout without header_title throws here at construction.
        View findViewById = itemView.findViewById(R.id.header_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.headerTitle = (TextView) findViewById;
    }
}
