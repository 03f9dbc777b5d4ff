package workingscreen;

import app.working.WorkingStateStore;
import app.working.WorkingUiEvent;
import com.selratia.base.api.model.WorkingList;

/**
 * The working list screen's draft state (written from its callers, the screen's injector and the
 * draft prompts): whether the screen is loading for the first time since it was created. A list
 * with an unsaved draft offers the restore once per fresh start; a requested restore shows the list
 * as unsaved.
 */
public final class WorkingCreateState implements WorkingStateStore {
    public boolean firstCreate;

    @Override
    public final WorkingUiEvent.DraftPrompt resolveState(WorkingList workingList, boolean restoreRequested) {
        if (restoreRequested) {
            return new WorkingUiEvent.DraftPrompt.ShowListUnsaved(workingList);
        }
        if (workingList.getDraft() == null) {
            return null;
        }
        return firstCreate ? new WorkingUiEvent.DraftPrompt.ShowRestoreDraft(workingList)
                : new WorkingUiEvent.DraftPrompt.RestoreDraftAlreadyShown(workingList);
    }

    @Override
    public final void setLoading(boolean loading) {
        this.firstCreate = loading;
    }
}
