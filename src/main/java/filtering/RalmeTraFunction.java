/*
 * Function wrapper that, given an emitted list, asks WorkingListFinder for the working list
 * matching the identifier captured at construction; WorkingListFilterableModelsProvider maps each
 * card emission through it.
 */
package filtering;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dataset.WorkingListFinder;

import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class RalmeTraFunction extends Lambda implements Function1 {

    public final WorkingListIdentifier.ProperWorkingListIdentifier identifier;

    public RalmeTraFunction(WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier) {
        super(1);
        this.identifier = properWorkingListIdentifier;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list fails here with an exception instead of reaching the finder.
        Intrinsics.checkNotNull(list);
        return WorkingListFinder.findWorkingList(list, this.identifier);
    }
}
