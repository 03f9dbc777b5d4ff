/*
 * Takes a visit's serverId and observes its primary associations through load key 3. The result is
 * narrowed to the first VisitAssociation, or to null when there is none.
 */
package app.loaders;

import app.filtering.loaders.LambdaDispatcher;
import com.selratia.base.api.model.Visit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisitByIdLoader extends Lambda implements Function1 {
    public final VisitAnalyticsHolder service;

    public VisitByIdLoader(VisitAnalyticsHolder visitAnalyticsHolder) {
        super(1);
        this.service = visitAnalyticsHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Number id = ((Visit) obj).serverId;
        // A visit without a serverId throws NullPointerException here, before any loader is
        // registered.
        Intrinsics.checkNotNullExpressionValue(id, "id");

        // The Number becomes a long because PrimaryContactsLoader takes the id as a long.
        long longValue = id.longValue();
        return this.service.getAnalytics().observeLoader(3, true, new PrimaryContactsLoader(longValue)).map(new LambdaDispatcher(8, FirstEntityRecord.INSTANCE));
    }
}
