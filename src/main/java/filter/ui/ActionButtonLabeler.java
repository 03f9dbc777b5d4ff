/*
 * Contract for turning an action-button mode into the data that describes the button.
 */
package filter.ui;

import filtering.ui.ActionButtonMode;
import filtering.ui.ActionButtonViewData;

public interface ActionButtonLabeler {
    ActionButtonViewData actionButtonLabel(ActionButtonMode actionButtonMode);
}
