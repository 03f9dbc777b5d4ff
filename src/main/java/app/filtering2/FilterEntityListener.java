/*
 * Notified with an adapter position and its list fragment when an entity there changes.
 */
package app.filtering2;

import app.filtering.FilterValueListFragment;

public interface FilterEntityListener {
	void onEntityChanged(int adapterPosition, FilterValueListFragment filterValueListFragment);
}
