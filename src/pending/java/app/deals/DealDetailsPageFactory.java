package app.deals;

import androidx.fragment.app.Fragment;

import app.ui.main.BaseFragment;
import com.selratia.base.ui.details.fragments.DealDetailsFragment;

/**
 * Page factory that creates a new deal details fragment on each call.
 */
public class DealDetailsPageFactory extends BaseFragment {
    @Override
    public Fragment createFragment() {
        return new DealDetailsFragment();
    }
}
