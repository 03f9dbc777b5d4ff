/*
 * Maps a cancel click on a working list to the management action that follows it. A list with no
 * predefined name, or whose predefined name equals its current name, yields DeleteAndRemoveAction.
 * A list whose name differs from its predefined one yields SortAction. The presenter passes the
 * result to applyAction through mode 1 of WorkingListFunction.
 */
package app.obletor.resolvers;

import com.selratia.base.api.model.WorkingList;
import app.filtering3.ManageAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncStateMapper extends Lambda implements Function1 {
    public final WorkingListPresenter presenter;
    public final WorkingList workingList;

    public SyncStateMapper(WorkingListPresenter workingListPresenter, WorkingList workingList) {
        super(1);
        this.presenter = workingListPresenter;
        this.workingList = workingList;
    }

    @Override
    public final Object invoke(Object obj) {
        obj = (Unit) obj;
        presenter.getClass();
        WorkingList entityType = this.workingList;
        return (entityType.getPredefinedName() == null || Intrinsics.areEqual(entityType.getPredefinedName(), entityType.getName())) ? ManageAction.DeleteAndRemoveAction.INSTANCE : ManageAction.SortAction.INSTANCE;
    }
}
