/*
 * Single-method callback that receives the selected ActionBarFilter.
 */
package smartfilter;

import com.selratia.base.filtering.model.ActionBarFilter;

public interface ActionBarFilterCallback {
    void onActionBarFilterSelected(ActionBarFilter actionBarFilter);
}
