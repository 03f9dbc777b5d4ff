/*
 * Supplies the filter Operation for a WorkingList as an Observable. The master list gets NoOp at
 * once. Any other list is turned into a data-set spec with the SmartFilterCodec, loaded through
 * the ModelMapper, and mapped to its filter.
 */
package app.hybrid2;

import app.adapters.LambdaAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.almetec.ModelMapper;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import filters2.SmartFilterCodec;

public final class SmartListOperationsProvider implements OperationProvider {
    public final ModelMapper mapper;
    public final SmartFilterCodec store;

    /**
     * Parameter names are crossed with the fields: the codec goes to store and the ModelMapper
     * goes to mapper.
     */
    public SmartListOperationsProvider(SmartFilterCodec smartFilterCodec, ModelMapper store) {
        this.mapper = store;
        this.store = smartFilterCodec;
    }

    @Override
    public final rx.Observable<Operation> filter(WorkingList workingList) {
        rx.Observable<Operation> observable;

        Intrinsics.checkNotNullParameter(workingList, "workingList");

        if (workingList.isMasterList()) {
            // Emits NoOp once, synchronously, without calling the mapper; OperationLocality counts
            // NoOp as local.
            observable = rx.internal.util.ScalarSynchronousObservable.create(NoOp.INSTANCE);
        } else {
            QuadeNex dataSet = DataSetSpecs.toQuadeNex(workingList, this.store);
            // Loads the data-set spec, then maps the result through LambdaAdapter with
            // OperationDataAccessor, which reads each spec's filter.
            observable = this.mapper.load(dataSet).map(new LambdaAdapter(5, OperationDataAccessor.INSTANCE));
        }

        return observable;
    }
}
