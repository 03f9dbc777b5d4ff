/*
 * Maps a WorkingList to its display title; ResourceWorkingListTitleProvider implements it with
 * Android resources.
 */
package app.obletor.resolvers;

import com.selratia.base.api.model.WorkingList;

public interface WorkingListTitleProvider {
    String resolveTitle(WorkingList workingList);
}
