package screens;

import androidx.fragment.app.Fragment;
import com.selratia.base.sync.SyncStatusHandler;
import app.reactive.DataSourceProvider;

/**
 * A status screen. Holds only what FragmentComponentImpl.injectStatusFragment sets; nothing in the code
 * says what it shows.
 */
public final class StatusFragment extends Fragment {
    public SyncStatusHandler syncStatus;
    public DataSourceProvider schedulers;
}
