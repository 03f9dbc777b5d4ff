/*
 * Combines an Observable of required-field selectors with the lead fields indexed by id through
 * IndexByIdMapper, and hands each latest pair to FieldValueCollector. Nothing is emitted until
 * both sources have emitted; after that, a result is emitted whenever either one changes.
 */
package app.lead.edit;

import kotlin.jvm.internal.Intrinsics;
import callbacks.Mapper;
import rx.Observable;

public final class RequiredFieldsCombiner implements Mapper {

    public final LeadRepository fieldsSource;
    public final LeadFieldNames validator;

    public RequiredFieldsCombiner(LeadRepository fieldsSource, LeadFieldNames validator) {
        this.fieldsSource = fieldsSource;
        this.validator = validator;
    }

    @Override
    public final Object map(Object o) {
        Observable requiredFieldSelectors = (Observable) o;
        Intrinsics.checkNotNullParameter(requiredFieldSelectors, "requiredFieldSelectors");
        // Repeated identical indexes are dropped, so unchanged lead fields do not re-trigger the
        // combine.
        Observable fieldValues = ((Observable) fieldsSource.leadFields.getValue())
                .map(new FunctionAdapter(11, IndexByIdMapper.INSTANCE))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        FieldValueCollector collector = new FieldValueCollector(this);
        return Observable.combineLatest(requiredFieldSelectors, fieldValues, new FunctionAdapter(10, collector));
    }
}
