/*
 * Combines search text, recent providers and provider results into ProvidersData for the picker.
 * When text is typed, recent providers are hidden. With no text, recent providers are shown and
 * removed from the other list, so no provider appears twice.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.api.model.NamedResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProvidersDataCombiner extends Lambda implements Function3 {

    public static final ProvidersDataCombiner INSTANCE = new ProvidersDataCombiner(3);

    public ProvidersDataCombiner(final int arity) {
        super(arity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(final Object searchTextParam, final Object recentParam, final Object providersParam) {
        final String searchText = (String) searchTextParam;
        final List<NamedResource> recentlyUsedProviders = (List<NamedResource>) recentParam;
        final List<NamedResource> providers = (List<NamedResource>) providersParam;
        // Null counts as no text, which is what the first startWith(null) value gives.
        if (searchText != null && searchText.length() != 0) {
            return new ProviderPickerPresenter.ProvidersData((List) EmptyList.INSTANCE, providers);
        } else {
            // Initial capacity is the recent list's size, or 10 if it is not a Collection.
            ArrayList<Object> recentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentlyUsedProviders, 10));
            Iterator<NamedResource> it = recentlyUsedProviders.iterator();
            while (it.hasNext()) {
                recentIds.add(it.next().serverId);
            }
            List<NamedResource> intersection = new ArrayList<>();
            Iterator<NamedResource> it2 = providers.iterator();
            while (it2.hasNext()) {
                NamedResource next = it2.next();
                // Matching is by serverId. For example, recent A(1), B(2) and providers A(1), C(3)
                // give recent [A, B] and providers [C].
                if (!recentIds.contains(next.serverId)) {
                    intersection.add(next);
                }
            }
            return new ProviderPickerPresenter.ProvidersData(recentlyUsedProviders, intersection);
        }
    }
}
