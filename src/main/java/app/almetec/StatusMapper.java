/*
 * Converts a lead status into a numeric filter attribute made of its name, its unqualified flag
 * and its position, and always returns it as a Success.
 */
package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.filters.FilterAttribute;
import app.filters.NumericAttributeData;
import com.selratia.base.api.model.LeadStatus;

public final class StatusMapper extends Lambda<Result<? extends FilterAttribute.Visitable>> implements Function1<LeadStatus, Result<? extends FilterAttribute.Visitable>> {

    /**
     * Shared instance; arity 1 matches the single-argument invoke.
     */
    public static final StatusMapper INSTANCE = new StatusMapper(1);

    public StatusMapper(int arity) {
        super(arity);
    }

    @Override
    public final Result<FilterAttribute.Visitable> invoke(LeadStatus stage) {
        // A null status fails here with NullPointerException on the first field read.
        NumericAttributeData numericAttributeData = new NumericAttributeData(stage.name, stage.isUnqualified, stage.position);
        return new Result.Success<>(numericAttributeData);
    }
}
