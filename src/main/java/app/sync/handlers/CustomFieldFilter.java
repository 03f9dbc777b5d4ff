package app.sync.handlers;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.DealCustomField;

/**
 * Accepts only handlers whose model class is exactly ContactCustomField or DealCustomField; subclasses do
 * not match.
 */
public final class CustomFieldFilter implements HandlerFilter {
    public static final CustomFieldFilter instance = new CustomFieldFilter();

    @Override // app.sync.handlers.HandlerFilter
    public final boolean accepts(AbstractResourceSync<?> handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        return Intrinsics.areEqual(handler.getModelClass(), ContactCustomField.class) || Intrinsics.areEqual(handler.getModelClass(), DealCustomField.class);
    }
}
