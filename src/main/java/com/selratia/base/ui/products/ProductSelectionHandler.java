/*
 * Kotlin one-argument callback that receives ProvidersData, shows it in the owning presenter's
 * view and then switches the loading indicator off, returning Unit. The view is read from the
 * presenter at each call, so it uses whatever view the presenter holds at that moment.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ProductSelectionHandler extends Lambda implements Function1 {
    public final ProviderPickerPresenter owner;

    public ProductSelectionHandler(ProviderPickerPresenter providerPickerPresenter) {
        // super(1) declares the lambda's arity as one argument.
        super(1);
        this.owner = providerPickerPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ProviderPickerPresenter.ProvidersData providersData = (ProviderPickerPresenter.ProvidersData) obj;
        final ProviderPickerView providerPickerView = this.owner.view;
        providerPickerView.showProviders(providersData);
        providerPickerView.setLoading(false);
        return Unit.INSTANCE;
    }
}
