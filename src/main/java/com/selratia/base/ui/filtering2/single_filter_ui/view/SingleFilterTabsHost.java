/*
 * Exposes streams of the multi-select filter builders and of action button settings keyed by part
 * identifier. It also takes an action button mode and can be disposed.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import com.selratia.base.filtering2.SingleFilterUiPartIdentifier;

import java.util.List;
import java.util.Map;

import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonSettings;

public interface SingleFilterTabsHost {
    void dispose();

    rx.Observable<List<MultiSelectFilterModels>> observeFilterUiParts();

    rx.Observable<Map<SingleFilterUiPartIdentifier, ActionButtonSettings>> observePartStates();

    void setFilterState(ActionButtonMode actionButtonMode);
}
