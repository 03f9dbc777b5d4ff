/*
 * Persists a working list by converting its identifier to a key with the key mapper and handing
 * that key to the string callback.
 */
package app.workinglist;

import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.StringCallback;

import kotlin.jvm.internal.Intrinsics;

public final class WorkingListSaver implements WorkingListSaveCallback {
    public final StringCallback store;
    public final WorkingListKeyMapper keyMapper;

    public WorkingListSaver(StringCallback store, WorkingListKeyMapper keyMapper, PipelineHolder pipelineHolder) {
        this.store = store;
        this.keyMapper = keyMapper;
    }

    @Override // app.workinglist.WorkingListSaveCallback
    public final void save(WorkingListIdentifier workingListIdentifier) {
        Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
        // An exception from toKey propagates before store is called, so nothing is saved. With
        // DefaultWorkingListKeyMapper, an ad hoc list raises such an exception.
        String key = this.keyMapper.toKey(workingListIdentifier);
        this.store.accept(key);
    }
}
