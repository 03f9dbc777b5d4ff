/*
 * Turns a map from template id to TemplateDetails into a map from template id to the two-element
 * list [subject, body]. It passes that map, with the stored UriRequest, to the enrollments
 * fetcher's observeLeadContents and returns whatever that call returns.
 */
package com.selratia.base.engage;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.engage.fetcher.TemplateDetails;
import kotlin.jvm.functions.Function1;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import provider.UriRequest;

public final class EngageTemplateValuesMapper extends Lambda implements Function1 {
    public final SequenceEnrollmentFetcher engine;
    public final UriRequest pipeline;

    public EngageTemplateValuesMapper(SequenceEnrollmentFetcher stepRepository, UriRequest uriRequest) {
        super(1);
        this.engine = stepRepository;
        this.pipeline = uriRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Map<Long, ? extends TemplateDetails> map2 = (Map<Long, ? extends TemplateDetails>) obj;
        Intrinsics.checkNotNullParameter(map2, "templates");
        // LinkedHashMap keeps the input map's iteration order, and mapCapacity sizes it so that
        // all entries fit without resizing.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map2.size()));
        for (Map.Entry<Long, ? extends TemplateDetails> entry : map2.entrySet()) {
            // Subject always comes first and body second in each list.
            linkedHashMap.put(entry.getKey(), CollectionsKt.listOf((Object[]) new String[]{entry.getValue().getSubject(), entry.getValue().getBody()}));
        }
        return this.engine.enrollmentsFetcher.observeLeadContents(this.pipeline, linkedHashMap);
    }
}
