/*
 * Converts a map of template details into a map from the same keys to two-element lists, each
 * holding the subject and then the body. It then passes that map, with the stored request key, to
 * the fetcher's observeLeadContents and returns whatever that call returns.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.engage.fetcher.TemplateDetails;
import provider.UriRequest;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TemplateCacheSaver extends Lambda implements Function1 {
    public final SequenceEnrollmentFetcher this$0;
    public final UriRequest $templatesKey;

    public TemplateCacheSaver(SequenceEnrollmentFetcher sequenceEnrollmentFetcher, UriRequest uriRequest) {
        super(1);
        this.this$0 = sequenceEnrollmentFetcher;
        this.$templatesKey = uriRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Map templates = (Map) obj;
        Intrinsics.checkNotNullParameter(templates, "templates");
        // mapCapacity sizes the map to hold every entry without resizing, and LinkedHashMap keeps
        // the input's iteration order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(templates.size()));
        Iterator iterator = templates.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object key = entry.getKey();
            TemplateDetails templateDetails = (TemplateDetails) entry.getValue();
            // Each value is stored as a list with the subject first and the body second, so
            // readers must take the elements in that order.
            linkedHashMap.put(key, CollectionsKt.listOf(new String[]{templateDetails.getSubject(), templateDetails.getBody()}));
        }
        return this.this$0.enrollmentsFetcher.observeLeadContents(this.$templatesKey, linkedHashMap);
    }
}
