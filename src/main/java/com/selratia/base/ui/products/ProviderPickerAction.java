/*
 * One function class with two behaviours chosen by kind, used by the provider picker's
 * subscriptions.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.api.model.NamedResource;

public final class ProviderPickerAction extends Lambda implements Function1 {
    public final int kind;
    public final ProviderPickerPresenter presenter;

    public ProviderPickerAction(final ProviderPickerPresenter presenter, final int kind) {
        super(1);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(final Object param) {
        // Kind 0 maps search text to the repository's provider search stream. Any other kind
        // forwards a clicked provider to the listener and returns Unit.
        switch (kind) {
            case 0:
                final String searchText = (String) param;
                // Null text is passed on unchanged, and DatabaseProviderSource treats it as no
                // filter.
                return presenter.repository.searchProviders(searchText);
            default:
                final NamedResource provider = (NamedResource) param;
                presenter.listener.onProviderSelected(provider);
                return Unit.INSTANCE;
        }
    }
}
