/*
 * Source of provider lists as streams: providers matching a search text, and recently used
 * providers.
 */
package com.selratia.base.ui.products;

import com.selratia.base.api.model.NamedResource;

import java.util.List;

public interface ProviderSource {

    rx.Observable<List<NamedResource>> searchProviders(String searchText);

    rx.Observable<List<NamedResource>> recentProviders();
}
