package common;

import androidx.fragment.app.Fragment;

/**
 * The link screen's fragment. Its only known member is the link handler that
 * FragmentComponentImpl.injectLinkFragment sets; nothing in the code says what it shows.
 */
public final class LinkFragment extends Fragment {
    public LinkHandler linkHandler;
}
