/*
 * Fetches a fragment's support action bar, or fails fast when there is none.
 */
package actionbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public final class AppStores {

    public static ActionBar requireActionBar(Fragment fragment) {
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) fragment.requireActivity()).getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("Fragment " + fragment + " has no action bar.");
        }
        return actionBar;
    }
}
