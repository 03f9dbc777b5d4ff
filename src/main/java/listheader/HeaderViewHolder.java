/*
 * Holds a list header row's caption view in one mutable field.
 */
package listheader;

import android.widget.TextView;

public final class HeaderViewHolder {
    public TextView captionView;
}
