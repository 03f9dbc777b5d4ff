/*
 * Callback through which the controller reports header action button clicks.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import filtering.ui.ActionButtonMode;

public interface ActionButtonListener {
    void onActionButtonClick(ActionButtonMode actionButtonMode);
}
