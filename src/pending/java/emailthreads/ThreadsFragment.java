package emailthreads;

import androidx.fragment.app.Fragment;

import app.reactive.DataSourceProvider;
import com.selratia.base.engage.FeatureGate;

import common.RepositoryLoader;

/**
 * The e-mail threads. Holds only what FragmentComponentImpl.injectThreadsFragment sets; nothing in
 * the code says what it shows.
 */
public final class ThreadsFragment extends Fragment {
    public RepositoryLoader repositoryLoader;
    public DataSourceProvider schedulers;
    public FeatureGate featureGate;
}
