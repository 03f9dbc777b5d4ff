/*
 * Lists the unit prices stored for the model addressed by the fragment's argument Uri, one
 * currency-formatted line each. The loader queries ProductPrice rows under that Uri, passes them
 * through ORDERING and then through PriceListOrdering with a currency Supplier, and delivers a
 * List of Money to onLoadFinished. onViewCreated must set up the header and adapter before
 * onActivityCreated starts the loader, because onLoadFinished writes to both.
 */
package com.selratia.base.ui.products;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.emails.MappingFunction;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.widget.LinearListLayout;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;

import app.appointments.ui.ListItemHolder;
import app.ui.tasks.SelectionAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductTemplatePricesFragment extends IntentFragment {
    /**
     * Built once for the class with selector 13 and wrapped in a ResultFunction on each load.
     */
    public static final MappingFunction ORDERING = new MappingFunction(13);
    public PriceListAdapter adapter;
    public TextView headerView;
    public final ResettingLoader loaderCallbacks = new ResettingLoader(0) {
        @Override
        public final androidx.loader.content.Loader<List<Money>> createLoader(Context context, Bundle bundle) {
            Uri data = BaseActivity.argumentsToIntent(ProductTemplatePricesFragment.this.getArguments()).getData();
            Uri contentUri = ProviderContract.ProductPriceContract.CONTENT_URI;
            // The query Uri is derived from the argument Uri for the ProductPrice model rather
            // than used as given.
            Uri uri = ProviderContract.forModel(data, ProductPrice.class);
            // No sort orders and an empty selection, so every row under the Uri is read; any
            // ordering comes from the mapping steps.
            ArrayList arrayList = new ArrayList<>();
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
            mapping.CursorMapper binding = new mapping.CursorMapper(adapters, ProductPrice.class);
            account.QueryParams queryParams = new account.QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
            ImmutableList sortOrders = ImmutableList.copyOf(arrayList);
            RowListFunction bindings = new RowListFunction(binding);
            // Rows are bound to ProductPrice objects, and the resulting list is then passed to
            // ORDERING through MappedRowsFunction.
            loaders.QueryLoader queryLoader = new loaders.QueryLoader<>(queryParams, sortOrders,
                    new MappedRowsFunction(bindings, new ResultFunction(ProductTemplatePricesFragment.ORDERING)));
            final Uri data2 = BaseActivity.argumentsToIntent(ProductTemplatePricesFragment.this.getArguments()).getData();
            // Kind 0 makes this supplier query the Uri for its cost_currency, with the cached
            // currency code as the default.
            ProductDataSource dataSource = new ProductDataSource(data2, context, 0);
            // PriceListOrdering(11, ...) receives the currency supplier and the context; its
            // output is the List<Money> that onLoadFinished receives.
            return queryLoader.map(new PriceListOrdering(11, dataSource, context)).load(context);
        }

        @Override
        public final void onLoadFinished(androidx.loader.content.Loader loader, Object obj) {
            List list = (List) obj;
            ProductTemplatePricesFragment.this.adapter.setItems(list);
            // The header is visible only when there is at least one price.
            ProductTemplatePricesFragment.this.headerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Adapter that turns each Money item into one text row.
     */
    public static final class PriceListAdapter extends SelectionAdapter {
        public final LayoutInflater inflater;

        public PriceListAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            this.inflater = LayoutInflater.from(fragmentActivity);
        }

        @Override
        public final void bindViewHolder(ListItemHolder holder, Object item) {
            PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
            Money money = (Money) item;
            // Each row uses the NumberFormat for its own currency, so prices in different
            // currencies are each formatted by their own rules.
            priceViewHolder.priceView.setText(((NumberFormat) CurrencyFormats.currencyFormat(money.currency).formatter).format(money.value));
        }

        @Override
        public final ListItemHolder createViewHolder(ViewGroup viewGroup) {
            return new PriceViewHolder(this.inflater, viewGroup);
        }
    }

    public static final class PriceViewHolder extends ListItemHolder {
        public final TextView priceView;

        public PriceViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            // The inflated layout root is itself the TextView, with no wrapper view around it.
            this.priceView = (TextView) layoutInflater.inflate(R.layout.item_product_template_price, viewGroup, false);
        }

        @Override
        public final View getItemView() {
            return this.priceView;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ResettingLoader resettingLoader = this.loaderCallbacks;
        resettingLoader.initLoader(this, null, resettingLoader);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_product_template_prices, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.headerView = (TextView) view.findViewById(R.id.header_caption);
        // Hidden until onLoadFinished receives a non-empty list.
        this.headerView.setVisibility(View.GONE);
        this.headerView.setText(R.string.unit_price_header);
        this.adapter = new PriceListAdapter(getActivity());
        ((LinearListLayout) view.findViewById(16908298)).setAdapter(this.adapter);
    }
}
