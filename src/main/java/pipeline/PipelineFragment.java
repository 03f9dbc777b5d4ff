package pipeline;

import androidx.fragment.app.Fragment;
import app.reactive.DataSourceProvider;

/**
 * The pipeline. Holds only what FragmentComponentImpl.injectPipelineFragment sets; nothing in the code
 * says what it shows.
 */
public final class PipelineFragment extends Fragment {
    public DataSourceProvider schedulers;
}
