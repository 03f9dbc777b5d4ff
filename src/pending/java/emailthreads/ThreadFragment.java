package emailthreads;

import androidx.fragment.app.Fragment;
import mergetags2.CustomFieldsFetcher;

/**
 * One email thread. Holds only what FragmentComponentImpl.injectThreadFragment sets; nothing in the code
 * says what it shows.
 */
public final class ThreadFragment extends Fragment {
    public CustomFieldsFetcher threadsDao;
}
