package stagelists;

import animation.listeners.MiscUtils;
import app.adapters2.StageFragmentFactory;
import app.deals.stages.WorkingListSource;
import app.list.filters.GenericListFragment;
import com.selratia.base.ui.deals.SelectedStages;
import com.selratia.base.ui.list.blueprints.DealsSmartListBlueprint;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.Collections;

/**
 * One page of the stages pager: the deals of the current working list that sit in the page's
 * stage.
 */
public final class GenericListFragmentProvider implements StageFragmentFactory {
    public final WorkingListSource workingListSource;

    public GenericListFragmentProvider(WorkingListSource workingListSource) {
        this.workingListSource = workingListSource;
    }

    @Override
    public final GenericListFragment createFragment(long stageId) {
        // The stages screen is shown only for a proper working list, so the cast holds there.
        WorkingListIdentifier.ProperWorkingListIdentifier identifier = (WorkingListIdentifier.ProperWorkingListIdentifier) workingListSource.getWorkingListIdentifier();
        GenericListFragment fragment = new GenericListFragment();
        MiscUtils.registerBlueprint(fragment, new DealsSmartListBlueprint(identifier, new SelectedStages(Collections.singleton(stageId))));
        return fragment;
    }
}
