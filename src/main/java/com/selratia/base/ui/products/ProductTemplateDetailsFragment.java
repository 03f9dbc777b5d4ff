/*
 * Shows the details of one catalog product. It loads the product addressed by the Uri in the
 * fragment arguments, fills a list of labelled rows and section headers, and embeds a child
 * fragment that lists variant prices. onViewCreated creates the list controller and loading
 * switcher, and onActivityCreated then adds the child and starts the loader; the loader callbacks
 * use both objects, so the view must exist first. When no product comes back, a toast is shown and
 * the activity is finished.
 */
package com.selratia.base.ui.products;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import optional.Optional;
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
import com.selratia.base.api.model.CatalogProduct;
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

import java.text.NumberFormat;
import java.util.ArrayList;

public class ProductTemplateDetailsFragment extends ContactInfoBaseFragment {
    /**
     * Created in onViewCreated; rows are appended to it in the order they should appear on screen.
     */
    public ContactInfoBaseFragment.ContactListController detailsAdapter;
    public com.selratia.base.ui.products.ContentLoadingSwitcher contentSwitcher;
    /**
     * Loader id 0: createLoader builds the query, and onLoadFinished rebuilds the list from its
     * result.
     */
    public final ResettingLoader loaderCallbacks = new ResettingLoader(0) {
        @Override
        public final androidx.loader.content.Loader<Optional<CatalogProduct>> createLoader(Context context, Bundle bundle) {
            // The loading state is shown first and hidden at the end of onLoadFinished, on both
            // the found and the missing branch.
            ProductTemplateDetailsFragment.this.contentSwitcher.showLoading(true);
            Uri data = BaseActivity.argumentsToIntent(ProductTemplateDetailsFragment.this.getArguments()).getData();
            // An empty sort-order list and empty selection and projection builders, so the query
            // is limited only by the Uri.
            ArrayList arrayList = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
            mapping.CursorMapper binding = new mapping.CursorMapper(adapters, CatalogProduct.class);
            // Rows are bound to CatalogProduct objects and then mapped with RowTypes.SECONDARY,
            // giving the Optional<CatalogProduct> that the loader is declared to produce.
            return new loaders.QueryLoader<>(new account.QueryParams(data, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9),
                    ImmutableList.copyOf(arrayList), new RowListFunction(binding)).map(RowTypes.SECONDARY).load(context);
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object obj) {
            Optional optional = (Optional) obj;
            if (optional.isPresent()) {
                final CatalogProduct product = (CatalogProduct) optional.get();
                ProductTemplateDetailsFragment.this.getActivity().setTitle(product.name);
                // Clearing first lets a reload replace the rows instead of appending a second copy
                // of them.
                ProductTemplateDetailsFragment.this.detailsAdapter.clear();
                // Only Boolean.TRUE counts as active; both null and FALSE show the inactive text.
                int i = com.google.common.base.Objects.equal(product.active, Boolean.TRUE) ? R.string.product_template_active : R.string.product_template_inactive;
                ProductTemplateDetailsFragment productDetailsFragment2 = ProductTemplateDetailsFragment.this;
                productDetailsFragment2.addContactInfoItem(productDetailsFragment2.detailsAdapter, productDetailsFragment2.getString(i), R.string.product_template_status_header, R.drawable.ic_material_products, true);
                // The SKU row appears only for a non-empty SKU.
                if (!com.google.common.base.Strings.isNullOrEmpty(product.sku)) {
                    ProductTemplateDetailsFragment productDetailsFragment22 = ProductTemplateDetailsFragment.this;
                    productDetailsFragment22.addContactInfoItem(productDetailsFragment22.detailsAdapter, product.sku, R.string.product_template_sku_header, R.drawable.ic_material_status_change, true);
                }
                // The cost row needs a non-empty currency and a non-null amount, and is further
                // gated on canViewCosts.
                Money money = new Money(product.costCurrency, product.cost);
                if (!com.google.common.base.Strings.isNullOrEmpty(money.currency) && money.value != null) {
                    Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
                    SessionPreferences.Provider.get();
                    if (SessionPreferences.canViewCosts()) {
                        // The formatter's field is cast to NumberFormat, so currencyFormat must
                        // supply one for product.costCurrency.
                        LocalizedNumberFormatter formatter = CurrencyFormats.currencyFormat(product.costCurrency);
                        String formattedCost = ((NumberFormat) formatter.formatter).format(money.value);
                        ProductTemplateDetailsFragment productDetailsFragment23 = ProductTemplateDetailsFragment.this;
                        productDetailsFragment23.addContactInfoItem(productDetailsFragment23.detailsAdapter, formattedCost, R.string.product_template_unit_cost_header, R.drawable.ic_material_status_change, true);
                    }
                }
                // In the variation section, the discount and markup rows are added whenever a
                // product is present, showing the not-set text when the value is null.
                ProductTemplateDetailsFragment.this.detailsAdapter.addItem(new app.ui.tasks.InfoAdapter.SectionHeaderItem(ProductTemplateDetailsFragment.this.getString(R.string.product_template_variation_header)));
                // maxDiscount is passed as the format argument of max_discount_value; maxMarkup is
                // handled the same way below.
                String string = product.maxDiscount != null ? ProductTemplateDetailsFragment.this.getString(R.string.max_discount_value, product.maxDiscount) : ProductTemplateDetailsFragment.this.getString(R.string.max_variation_not_set);
                ProductTemplateDetailsFragment productDetailsFragment24 = ProductTemplateDetailsFragment.this;
                productDetailsFragment24.addContactInfoItem(productDetailsFragment24.detailsAdapter, string, R.string.max_discount_label, R.drawable.ic_material_status_change, true);
                String maxMarkupText = product.maxMarkup != null ? ProductTemplateDetailsFragment.this.getString(R.string.max_markup_value, product.maxMarkup) : ProductTemplateDetailsFragment.this.getString(R.string.max_variation_not_set);
                ProductTemplateDetailsFragment productDetailsFragment25 = ProductTemplateDetailsFragment.this;
                productDetailsFragment25.addContactInfoItem(productDetailsFragment25.detailsAdapter, maxMarkupText, R.string.max_markup_label, R.drawable.ic_material_status_change, true);
                // The description header and its text are added together, and only when the
                // description is non-empty.
                if (!com.google.common.base.Strings.isNullOrEmpty(product.description)) {
                    ProductTemplateDetailsFragment.this.detailsAdapter.addItem(new app.ui.tasks.InfoAdapter.SectionHeaderItem(ProductTemplateDetailsFragment.this.getString(R.string.product_template_description_header)));
                    ProductTemplateDetailsFragment.this.detailsAdapter.addItem(new app.ui.tasks.InfoAdapter.LabelItem(product.description));
                }
            } else {
                // No product in the result: a long toast is shown, then the hosting activity is
                // finished.
                Toast.makeText(ProductTemplateDetailsFragment.this.getActivity(), R.string.no_access_to_object_toast, Toast.LENGTH_LONG).show();
                ProductTemplateDetailsFragment.this.getActivity().finish();
            }
            ProductTemplateDetailsFragment.this.contentSwitcher.showLoading(false);
        }
    };

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A null bundle means a first creation; after recreation the FragmentManager restores the
        // existing child, so it is not added again.
        if (bundle == null) {
            Fragment productVariantPricesFragment = new ProductVariantPricesFragment();
            // The child gets the same arguments, so it reads the same product Uri.
            productVariantPricesFragment.setArguments(getArguments());
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.prices_fragment_container, productVariantPricesFragment, null);
            transaction.commit();
        }
        ResettingLoader resettingLoader = this.loaderCallbacks;
        // Started here rather than earlier because its callbacks use detailsAdapter and
        // contentSwitcher, which onViewCreated has set by now.
        resettingLoader.initLoader(this, null, resettingLoader);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_product_details, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // R.id.details_container is the layout that receives the rows.
        this.detailsAdapter = new ContactInfoBaseFragment.ContactListController(this, R.id.details_container);
        // Switches between the content view and the empty_loading view.
        this.contentSwitcher = new com.selratia.base.ui.products.ContentLoadingSwitcher(view.findViewById(R.id.content), view.findViewById(R.id.empty_loading));
    }
}
