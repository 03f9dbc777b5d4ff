/*
 * Callbacks from a filter value list: one reports an updated entity with its adapter position,
 * remote id and position, the other a change to the all/any filter parameter.
 */
package app.filtering2;

import com.selratia.base.filtering.model.ActionBarFilter;

import app.filtering.FilterValueListFragment;

public interface FilterEntityCallbacks {
	void onEntityUpdated(FilterValueListFragment container, int adapterPosition, int entityRemoteId, int position);
	void onFilterParameterChanged(ActionBarFilter.AllAnyParameter parameter);
}
