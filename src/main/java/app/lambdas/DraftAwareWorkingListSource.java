/*
 * Turns a working list into a QuadeNex spec, choosing between two conversions by a boolean the
 * injected repository reports for that list. resolve makes the choice once from the current value.
 * observe repeats it each time the repository's observable emits, so subscribers get a new spec
 * whenever the flag changes. Both paths use the same SmartFilterCodec for the conversion.
 */
package app.lambdas;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reporting.periods.FunctionAdapter;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import app.working.WorkingListRepository;
import filters2.SmartFilterCodec;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import rx.Observable;

public final class DraftAwareWorkingListSource implements WorkingListSource {
    public final SmartFilterCodec draftMapper;
    public final WorkingListRepository draftRestoreMode;

    public DraftAwareWorkingListSource(WorkingListRepository isInDraftRestoreMode, SmartFilterCodec smartFilterCodec) {
        Intrinsics.checkNotNullParameter(isInDraftRestoreMode, "isInDraftRestoreMode");
        this.draftRestoreMode = isInDraftRestoreMode;
        this.draftMapper = smartFilterCodec;
    }

    @Override
    public final QuadeNex resolve(WorkingList workingList) {
        QuadeNex quadeNex;
        Intrinsics.checkNotNullParameter(workingList, "workingListModel");
        // The flag is read once per call, so a later change does not reach the returned spec; true
        // selects toQuadeNex and false selects toQuadeNexOrDefault.
        boolean visible = this.draftRestoreMode.get(workingList);
        SmartFilterCodec smartFilterCodec = this.draftMapper;
        if (visible) {
            quadeNex = DataSetSpecs.toQuadeNex(workingList, smartFilterCodec);
        } else {
            if (visible) {
                throw new NoWhenBranchMatchedException();
            }
            quadeNex = DataSetSpecs.toQuadeNexOrDefault(workingList, smartFilterCodec);
        }
        return quadeNex;
    }

    @Override
    public final Observable<QuadeNex> observe(WorkingList workingList) {
        final class VisibilityMapper extends Lambda implements Function1 {
            public VisibilityMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                Object spec;
                Boolean visibleValue = (Boolean) value;
                // A null emission from the repository's observable throws here, which ends the rx
                // stream with an error.
                Intrinsics.checkNotNull(visibleValue);
                boolean visible = visibleValue.booleanValue();
                // Uses the list passed to observe, so every emission converts that same list with
                // the current flag value.
                WorkingList list = workingList;
                SmartFilterCodec smartFilterCodec = DraftAwareWorkingListSource.this.draftMapper;
                if (visible) {
                    spec = DataSetSpecs.toQuadeNex(list, smartFilterCodec);
                } else {
                    if (visible) {
                        throw new NoWhenBranchMatchedException();
                    }
                    spec = DataSetSpecs.toQuadeNexOrDefault(list, smartFilterCodec);
                }
                return spec;
            }
        }
        // The mapper is wrapped in FunctionAdapter and applied to each emitted flag, giving one
        // QuadeNex per emission.
        return this.draftRestoreMode.observe(workingList).map(new FunctionAdapter(24, new VisibilityMapper()));
    }
}
