package app.loaders;

import app.filtering.loaders.LambdaDispatcher;
import com.selratia.base.api.model.Visit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the outcome referenced by the visit's outcomeId (load key 2) and maps the result with
 * TalvaVioMapper.
 */
public final class VisitOwnerLoader extends Lambda implements Function1 {
    public final VisitAnalyticsHolder service;

    public VisitOwnerLoader(VisitAnalyticsHolder visitAnalyticsHolder) {
        super(1);
        this.service = visitAnalyticsHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.service.getAnalytics().observeLoader(2, true, new TalvaVioLoader(((Visit) obj).outcomeId)).map(new LambdaDispatcher(9, TalvaVioMapper.INSTANCE));
    }
}
