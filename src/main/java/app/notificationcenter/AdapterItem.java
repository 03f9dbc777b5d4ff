package app.notificationcenter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row in the notification list; the adapter delegates view binding, view type, enablement and id
 * to it.
 */
public abstract class AdapterItem {

    /**
     * binds the provided view or inflates a new one if null is passed
     * @param convertView - view to be reused, may be null
     * @return the bound view
     */
    public abstract View inflateView(View convertView, ViewGroup parent);

    /**
     * @return if a user is allowed to click on this item
     */
    public boolean isSelectable()
    {
        // Rows are not clickable by default; the adapter's isEnabled uses this value.
        return false;
    }

    public abstract int getViewType();

    public long getItemId()
    {
        // Long.MIN_VALUE is the default id for rows that do not override it; ids are not stable
        // anyway.
        return Long.MIN_VALUE;
    }
}
