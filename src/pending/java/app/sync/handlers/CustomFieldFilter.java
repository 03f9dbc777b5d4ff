package app.sync.handlers;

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
        fv.k_2.f(handler, "handler");
        return fv.k_2.a(handler.getModelClass(), CustomField.class) || fv.k_2.a(handler.getModelClass(), DealCustomField.class);
    }
}
