package com.selratia.base.ui.products;

import com.selratia.base.api.model.NamedResource;

/**
 * Picker view contract: loading state, rendering, clicks and search text.
 */
public interface ProviderPickerView {

    void setLoading(boolean shouldShowLoadingView);

    void showProviders(ProviderPickerPresenter.ProvidersData products);

    bx.m_2<NamedResource> providerClicks();

    bx.m_2<String> observeSearchText();
}
