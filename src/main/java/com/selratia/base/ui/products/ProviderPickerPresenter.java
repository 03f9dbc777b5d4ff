/*
 * Holds the provider picker's collaborators and the data type it shows. The repository supplies
 * search and recent streams, and the view renders ProvidersData and reports clicks and text. The
 * listener receives the picked provider. The fragment subscribes these in onResume and adds each
 * subscription to this presenter's composite, which onPause clears.
 */
package com.selratia.base.ui.products;

import com.selratia.base.api.model.NamedResource;

import java.util.List;

public final class ProviderPickerPresenter {

    public final ProviderSource repository;
    public final ProviderPickerView view;
    public final ProviderListener listener;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ProviderPickerPresenter(final ProviderSource repository,
                                   final ProviderPickerView view,
                                   final ProviderListener listener) {
        this.repository = repository;
        this.view = view;
        this.listener = listener;
    }

    /**
     * Pairs recent providers with the other providers; equality and hashing use both lists.
     */
    public static final class ProvidersData {
        public final List<NamedResource> recentlyUsedProviders;
        public final List<NamedResource> providers;

        /**
         * Both lists are stored by reference, not copied.
         */
        public ProvidersData(final List<NamedResource> recentlyUsedProviders, final List<NamedResource> providers) {
            this.recentlyUsedProviders = recentlyUsedProviders;
            this.providers = providers;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ProvidersData)) return false;

            final ProvidersData otherData = (ProvidersData) other;
            return java.util.Objects.equals(this.recentlyUsedProviders, otherData.recentlyUsedProviders)
                    && java.util.Objects.equals(this.providers, otherData.providers);
        }

        @Override
        public int hashCode() {
            // The hash is the recent list's hash times 31 plus the providers list's hash.
            int hash = recentlyUsedProviders.hashCode();

            hash = 31 * hash + providers.hashCode();

            return hash;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            buf.append("ProvidersData(");
            buf.append("recentlyUsedProviders=").append(recentlyUsedProviders).append(", ");
            buf.append("providers=").append(providers).append(")");
            return buf.toString();
        }
    }
}
