/*
 * Takes a visit's creatorId and observes load key 6 with UsersByIdLoader. The resulting list is
 * narrowed by FirstUserSelector.
 */
package app.loaders;

import app.filtering.loaders.LambdaDispatcher;
import com.selratia.base.api.model.Visit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisitUserLoader extends Lambda implements Function1 {
    public final VisitAnalyticsHolder service;

    public VisitUserLoader(VisitAnalyticsHolder visitAnalyticsHolder) {
        super(1);
        this.service = visitAnalyticsHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null visit throws NullPointerException at the creatorId read.
        return this.service.getAnalytics().observeLoader(6, true, new UsersByIdLoader(((Visit) obj).creatorId)).map(new LambdaDispatcher(12, FirstUserSelector.INSTANCE));
    }
}
