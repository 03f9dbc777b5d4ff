/*
 * Operations the provider picker presenter needs from its screen: a loading flag, rendering of
 * ProvidersData, and streams of clicked providers and search text.
 */
package com.selratia.base.ui.products;

import com.selratia.base.api.model.NamedResource;

public interface ProviderPickerView {

    void setLoading(boolean shouldShowLoadingView);

    void showProviders(ProviderPickerPresenter.ProvidersData products);

    rx.Observable<NamedResource> providerClicks();

    rx.Observable<String> observeSearchText();
}
