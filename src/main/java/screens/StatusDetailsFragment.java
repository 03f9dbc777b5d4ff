package screens;

import androidx.fragment.app.Fragment;
import app.reactive.DataSourceProvider;

/**
 * A status's details. Holds only what FragmentComponentImpl.injectStatusDetailsFragment sets; nothing in the code
 * says what it shows.
 */
public final class StatusDetailsFragment extends Fragment {
    public DataSourceProvider schedulers;
}
