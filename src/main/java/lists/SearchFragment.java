package lists;

import androidx.fragment.app.Fragment;
import app.reactive.DataSourceProvider;

/**
 * The search screen. Holds only what FragmentComponentImpl.injectSearchFragment sets; nothing in the code
 * says what it shows.
 */
public final class SearchFragment extends Fragment {
    public SearchResultsAdapter resultsAdapter;
    public DataSourceProvider schedulers;
}
