/*
 * Returns the summary of a visit, or null when the visit itself is null.
 */
package app.loaders;

import com.selratia.base.api.model.Visit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisitFieldExtractor extends Lambda implements Function1 {
    public static final VisitFieldExtractor INSTANCE = new VisitFieldExtractor(1);

    public VisitFieldExtractor(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Visit visit = (Visit) obj;
        return visit != null ? visit.summary : null;
    }
}
