package seeker;

import android.database.MatrixCursor;
import android.os.Bundle;

/**
 * The search results: one row per result, in the search suggestion columns, with the extras that
 * tell whether an online search is still loading.
 */
public final class SeekerCursor extends MatrixCursor {
    public final Bundle extras;

    public SeekerCursor(String[] columns, Bundle extras) {
        super(columns);
        this.extras = extras;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
