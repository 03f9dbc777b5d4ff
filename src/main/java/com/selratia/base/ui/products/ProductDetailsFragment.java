/*
 * Shows one product's details. A loader queries the content URI taken from the fragment arguments
 * and maps the row to a Product. On completion it fills a list section with SKU, unit cost,
 * maximum discount and markup, and description, while a switcher toggles between a loading view
 * and the content. On first creation a child fragment for the product's prices is added into its
 * own container. The view helpers are built in onViewCreated, which runs before onActivityCreated
 * starts the loader, so the callbacks can use them. If no product comes back, the activity shows a
 * toast and closes.
 */
package com.selratia.base.ui.products;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.api.model.Product;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.details.fragments.ContactInfoBaseFragment;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LocalizedNumberFormatter;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

import account.QueryParams;
import android.text.TextUtils;
import optional.Optional;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.ui.tasks.InfoAdapter;
import loaders.QueryLoader;
import mapping.CursorMapper;

public class ProductDetailsFragment extends ContactInfoBaseFragment {
    public ContactListController detailsSection;
    public com.selratia.base.ui.products.ContentLoadingSwitcher contentLoading;
    /**
     * Held in a final field so the same callbacks instance is handed to initLoader each time the
     * fragment's activity is created.
     */
    public final ResettingLoader loaderCallbacks = new ResettingLoader(0) {
        @Override
        public final androidx.loader.content.Loader<Optional<Product>> createLoader(Context context, Bundle bundle) {
            // Loading is shown as soon as a query is created; each exit from onLoadFinished hides
            // it again.
            ProductDetailsFragment.this.contentLoading.showLoading(true);
            Uri data = BaseActivity.argumentsToIntent(ProductDetailsFragment.this.getArguments()).getData();
            ArrayList arrayList = new ArrayList<>();
            // The builders receive no columns or conditions before being read, and each returned
            // row is turned into a Product by the mapper over the shared ORM adapters.
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
            CursorMapper rowMapper = new CursorMapper(adapters, Product.class);
            return new QueryLoader<>(new QueryParams(data, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(rowMapper)).withRowType(RowTypes.SECONDARY).create(context);
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object result) {
            Optional optional = (Optional) result;
            // An empty result means the product could not be read, so the user is told and the
            // host activity is finished instead of showing an empty screen.
            if (!optional.isPresent()) {
                Toast.makeText(ProductDetailsFragment.this.getActivity(), R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show();
                ProductDetailsFragment.this.getActivity().finish();
                ProductDetailsFragment.this.contentLoading.showLoading(false);
                return;
            }
            Product product = (Product) optional.get();
            ProductDetailsFragment.this.getActivity().setTitle(product.name);
            // Clearing first keeps a second delivery of results from appending duplicate rows.
            ProductDetailsFragment.this.detailsSection.clear();
            if (!TextUtils.isEmpty(product.sku)) {
                ProductDetailsFragment fragment = ProductDetailsFragment.this;
                fragment.addContactInfoItem(fragment.detailsSection, product.sku, R.string.product_template_sku_header, R.drawable.ic_material_products, true);
            }
            Money money = new Money(product.costCurrency, product.cost);
            // The cost row needs both a non-empty currency and a non-null amount, because the
            // formatter is built from the currency and then formats the amount.
            if (!TextUtils.isEmpty(money.currency) && money.value != null) {
                Supplier<SessionPreferences> preferencesSupplier = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                // The unit cost is only shown when the session allows it.
                if (SessionPreferences.canViewCosts()) {
                    // The cost is formatted with its cost currency.
                    LocalizedNumberFormatter currencyFormat = CurrencyFormats.currencyFormat(money.currency);
                    BigDecimal cost = money.value;
                    String unitCostText = ((NumberFormat) currencyFormat.formatter).format(cost);
                    ProductDetailsFragment fragment = ProductDetailsFragment.this;
                    fragment.addContactInfoItem(fragment.detailsSection, unitCostText, R.string.product_template_unit_cost_header, R.drawable.ic_material_status_change, true);
                }
            }
            // The variation header and both limit rows are always added; a missing limit shows the
            // not-set text instead of being skipped, and a set limit is passed as a Long into its
            // format string.
            ProductDetailsFragment.this.detailsSection.addItem(new InfoAdapter.SectionHeaderItem(ProductDetailsFragment.this.getString(R.string.product_template_variation_header)));
            Long maxDiscount = product.maxDiscount;
            if (maxDiscount != null) {
                String variationValue = ProductDetailsFragment.this.getString(R.string.max_discount_value, maxDiscount);
                ProductDetailsFragment fragment = ProductDetailsFragment.this;
                fragment.addContactInfoItem(fragment.detailsSection, variationValue, R.string.max_discount_label, R.drawable.ic_material_status_change, true);
            } else {
                String variationNotSet = ProductDetailsFragment.this.getString(R.string.max_variation_not_set);
                ProductDetailsFragment fragment = ProductDetailsFragment.this;
                fragment.addContactInfoItem(fragment.detailsSection, variationNotSet, R.string.max_discount_label, R.drawable.ic_material_status_change, true);
            }
            Long maxMarkup = product.maxMarkup;
            if (maxMarkup != null) {
                String variationValue = ProductDetailsFragment.this.getString(R.string.max_markup_value, maxMarkup);
                ProductDetailsFragment fragment = ProductDetailsFragment.this;
                fragment.addContactInfoItem(fragment.detailsSection, variationValue, R.string.max_markup_label, R.drawable.ic_material_status_change, true);
            } else {
                String variationNotSet = ProductDetailsFragment.this.getString(R.string.max_variation_not_set);
                ProductDetailsFragment fragment = ProductDetailsFragment.this;
                fragment.addContactInfoItem(fragment.detailsSection, variationNotSet, R.string.max_markup_label, R.drawable.ic_material_status_change, true);
            }
            // The description gets its own header and label only when it is non-empty; otherwise
            // neither is added.
            if (!TextUtils.isEmpty(product.description)) {
                ProductDetailsFragment.this.detailsSection.addItem(new InfoAdapter.SectionHeaderItem(ProductDetailsFragment.this.getString(R.string.product_template_description_header)));
                ProductDetailsFragment.this.detailsSection.addItem(new InfoAdapter.LabelItem(product.description));
            }
            ProductDetailsFragment.this.contentLoading.showLoading(false);
        }
    };

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Only on first creation: after a restore the child FragmentManager brings back the prices
        // fragment itself, so adding it again would stack a second copy. The child gets the same
        // arguments, so it reads the same product URI.
        if (bundle == null) {
            Fragment fragment = new ProductTemplatePricesFragment();
            fragment.setArguments(getArguments());
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.prices_fragment_container, fragment, null);
            transaction.commit();
        }
        ResettingLoader loaderCallbacks = this.loaderCallbacks;
        // Started only after onViewCreated has built detailsSection and contentLoading, which
        // createLoader and onLoadFinished both use.
        loaderCallbacks.initLoader(this, null, loaderCallbacks);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_product_details, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Bound to the inflated layout; the loader callbacks write their rows and loading state
        // through these two fields.
        this.detailsSection = new ContactListController(this, R.id.details_container);
        this.contentLoading = new com.selratia.base.ui.products.ContentLoadingSwitcher(view.findViewById(R.id.content), view.findViewById(R.id.empty_loading));
    }
}
