/*
 * Info page whose model fragment is a new DealDetailsFragment, created fresh on each
 * createModelFragment call.
 */
package app.deals;

import androidx.fragment.app.Fragment;

import app.ui.main.BaseInfoFragment;
import com.selratia.base.ui.details.fragments.DealDetailsFragment;

public class DealDetailsPageFactory extends BaseInfoFragment {
    @Override
    public Fragment createModelFragment() {
        return new DealDetailsFragment();
    }
}
