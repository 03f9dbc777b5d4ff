package lists;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Adapter of the search screen's results; built with the application context and the
 * activity's layout inflater.
 */
public final class SearchResultsAdapter {
    public final Context context;
    public final LayoutInflater inflater;

    public SearchResultsAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }
}
