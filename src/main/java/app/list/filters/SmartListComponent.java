/*
 * Dependencies that a parent component offers to list fragments: the name-filter controller and
 * the ad-hoc filter registry, plus factories for sticky name filter and deal stages subcomponents.
 */
package app.list.filters;

import com.selratia.base.DealSmartListStagesComponent;
import com.selratia.base.StickyNameFilterComponent;
import com.selratia.base.ui.deals.stagescontroller.DealSmartListStagesControllerModule;
import com.selratia.base.ui.list.stickynamefilter.StickyNameFilterModule;

public interface SmartListComponent {
    NameFilterController getListSelection();

    StickyNameFilterComponent createStickyNameFilter(StickyNameFilterModule stickyNameFilterModule);

    AdHocFiltersRegistry getAdHocFiltersRegistry();

    DealSmartListStagesComponent createStagesController(DealSmartListStagesControllerModule module);
}
