/*
 * Maps a working list to a one-item Observable holding the edit icon state: the list is converted
 * with the data source's repository, its top-level filter operation is taken, and a NoOp or an And
 * with no operations gives VISIBLE_EMPTY, while an And with at least one operation gives
 * VISIBLE_FILLED.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;

import app.almetec.DataSetSpecs;

public final class FilterStateMapper extends Lambda<Object> implements Function1<WorkingList, Object> {
    public final EmailTemplateOptions $options;

    public FilterStateMapper(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final Object invoke(WorkingList workingList) {
        WorkingDataSource workingDataSource = this.$options.dataSource;
        Intrinsics.checkNotNull(workingList);
        Operation operation = DataSetSpecs.toQuadeNexOrDefault(workingList, workingDataSource.repository).filter;
        boolean empty = true;
        if (operation instanceof And) {
            empty = ((And) operation).getOperations().isEmpty();
        } else if (!(operation instanceof NoOp)) {
            // Any other top-level operation type is rejected with IllegalStateException rather
            // than mapped to an icon.
            throw new IllegalStateException("Unsupported top-level operation: " + operation);
        }
        return rx.internal.util.ScalarSynchronousObservable.create(empty ? EditMenuControllerContract.AddressRow.VISIBLE_EMPTY : EditMenuControllerContract.AddressRow.VISIBLE_FILLED);
    }
}
