package com.selratia.base.ui.products;

/**
 * Callback that hands loaded provider data to the owner's view.
 */
public final class ProductSelectionHandler extends fv.l_2 implements ev.l_2 {
    public final ProviderPickerPresenter owner;

    public ProductSelectionHandler(ProviderPickerPresenter providerPickerPresenter) {
        super(1);
        this.owner = providerPickerPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ProviderPickerPresenter.ProvidersData providersData = (ProviderPickerPresenter.ProvidersData) obj;
        final ProviderPickerView providerPickerView = this.owner.view;
        // Providers are shown before the loading state is cleared, so the view never shows an
        // empty non-loading state in between.
        providerPickerView.showProviders(providersData);
        providerPickerView.setLoading(false);
        return ru.n_2.a;
    }
}
