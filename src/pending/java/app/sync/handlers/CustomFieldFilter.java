package app.sync.handlers;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.CustomField;
import com.selratia.base.api.model.DealCustomField;

/**
 * Accepts only handlers whose model class is exactly CustomField or DealCustomField; subclasses do
 * not match.
 */
public final class CustomFieldFilter implements HandlerFilter {
    public static final CustomFieldFilter instance = new CustomFieldFilter();

    @Override // app.sync.handlers.HandlerFilter
    public final boolean accepts(AbstractResourceSync<?> handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        return Intrinsics.areEqual(handler.getModelClass(), CustomField.class) || Intrinsics.areEqual(handler.getModelClass(), DealCustomField.class);
    }
}
