/*
 * Plain holder with one public TextView field and no behavior.
 */
package app.ui.tasks;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;
}
