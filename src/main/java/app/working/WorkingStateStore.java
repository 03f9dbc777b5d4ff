/*
 * Contract that turns a list and a restore request into a draft prompt event, plus a loading
 * toggle.
 */
package app.working;

import com.selratia.base.api.model.WorkingList;

public interface WorkingStateStore {
    WorkingUiEvent.DraftPrompt resolveState(WorkingList workingList, boolean restoreRequested);

    void setLoading(boolean loading);
}
