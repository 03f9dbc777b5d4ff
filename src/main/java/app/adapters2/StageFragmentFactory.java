/*
 * Builds the list fragment that shows one pipeline stage, given that stage's id.
 */
package app.adapters2;

import app.list.filters.GenericListFragment;

public interface StageFragmentFactory {
    GenericListFragment createFragment(long stageId);
}
